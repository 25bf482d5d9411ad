/*
 * Builds two lookup tables indexed by MenuType ordinal that turn Apply into 1 and Save into 2,
 * leaving every other constant at 0.
 */
package com.ralrolix.reports.selection;

/**
 * <p>Maps {@link MenuType} ordinals to switch case indices.</p>
 */
public final class ApplySaveSwitchMap {
  public static final int[] $SwitchMap$com$ralrolix$reports$selection$ReportAction = new int[MenuType.values().length];
  public static final int[] $SwitchMap$com$ralrolix$reports$selection$ReportAction$;

  static {
    MenuType apply = MenuType.Apply;
    $SwitchMap$com$ralrolix$reports$selection$ReportAction[apply.ordinal()] = 1;
    MenuType save = MenuType.Save;
    $SwitchMap$com$ralrolix$reports$selection$ReportAction[save.ordinal()] = 2;
    // The second table is created only here, after the first is filled, and receives the same two
    // entries, so both give identical answers.
    $SwitchMap$com$ralrolix$reports$selection$ReportAction$ = new int[MenuType.values().length];
    $SwitchMap$com$ralrolix$reports$selection$ReportAction$[apply.ordinal()] = 1;
    $SwitchMap$com$ralrolix$reports$selection$ReportAction$[save.ordinal()] = 2;
  }
}
