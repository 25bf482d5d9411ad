package com.ralrolix.reports;

/**
 * <p> Resource ids for styles/attributes IDs </p>
 */
public final class StyleableIds {

  /**
   * Entries are ascending, and positions must keep this order.
   */
  public static final int[] styleableIdsA = {16842904, 2130968872, 2130969152};

  public static final int[] styleableIdsB = {16842964, 16842997};
}
