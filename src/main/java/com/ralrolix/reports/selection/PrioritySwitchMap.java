/*
 * Builds a table indexed by Priority ordinal giving Normal 1, High 2 and Urgent 3; any other
 * Priority constant reads 0 because a new int array starts zeroed.
 */
package com.ralrolix.reports.selection;

import app.dashboard.model.Priority;

/**
 * <p>Maps {@link Priority} ordinals to switch case indices.</p>
 */
public final class PrioritySwitchMap {
  public static final int[] $SwitchMap$core$app$shared$models$jobs$Priority = new int[Priority.values().length];

  static {
    $SwitchMap$core$app$shared$models$jobs$Priority[Priority.Normal.ordinal()] = 1;
    $SwitchMap$core$app$shared$models$jobs$Priority[Priority.High.ordinal()] = 2;
    $SwitchMap$core$app$shared$models$jobs$Priority[Priority.Urgent.ordinal()] = 3;
  }
}
