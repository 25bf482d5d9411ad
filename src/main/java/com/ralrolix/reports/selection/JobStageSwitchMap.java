/*
 * Builds a table indexed by LeadStatus ordinal that numbers nine statuses 1 to 9, from None as 1
 * through Unassigned as 9, following the order of the assignments below whatever the statuses'
 * ordinals are.
 */
package com.ralrolix.reports.selection;

import app.dashboard.model.LeadStatus;

/**
 * <p>Maps {@link LeadStatus} ordinals to switch case indices.</p>
 */
public final class JobStageSwitchMap {
  /**
   * Sizing from values() makes every ordinal a valid index; a status not assigned below reads 0, a
   * number that none of the listed statuses get.
   */
  public static final int[] $SwitchMap$core$app$shared$models$jobs$JobStage = new int[LeadStatus.values().length];

  static {
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.None.ordinal()] = 1;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Lead.ordinal()] = 2;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Prospect.ordinal()] = 3;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Approved.ordinal()] = 4;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Completed.ordinal()] = 5;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Invoiced.ordinal()] = 6;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Dead.ordinal()] = 7;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Closed.ordinal()] = 8;
    $SwitchMap$core$app$shared$models$jobs$JobStage[LeadStatus.Unassigned.ordinal()] = 9;
  }
}
