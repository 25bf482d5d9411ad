/*
 * Holds one fixed int constant that other code refers to by name.
 */
package c.d.a.c;

public final class ColorIds {
  public static final int COLOR_A = 0x7f08010c;
}
