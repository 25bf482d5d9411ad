/*
 * Holds three fixed int constants that other code refers to by name.
 */
package c.d.a.c;

public final class StringIds {
  public static final int STRING_A = 0x7f0f0041;
  public static final int STRING_B = 0x7f0f0042;
  public static final int STRING_C = 0x7f0f0106;
}
