package com.ralrolix.reports;

/**
 * Ids of the layout variables, as passed to notifyPropertyChanged. _all means every property. The
 * list item bindings notify item from setViewModel and the screen bindings notify viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;
}
