/*
 * Holds four fixed int constants that other code refers to by name.
 */
package c.d.a.c;

public final class DimenIds {
  public static final int DIMEN_A = 0x7f060043;
  public static final int DIMEN_B = 0x7f0601b8;
  public static final int DIMEN_C = 0x7f0601b9;
  public static final int DIMEN_D = 0x7f0601bb;
}
