package com.ralrolix.reports.selection;

import core.app.shared.models.jobs.JobStage;

/**
 * <p>Maps {@link JobStage} ordinals to switch case indices.</p>
 */
public final class JobStageSwitchMap {
  /**
   * Indexed by ordinal and sized from values(), so a new JobStage entry maps to 0. That value
   * matches no case until it is added below.
   */
  public static final int[] $SwitchMap$core$app$shared$models$jobs$JobStage = new int[JobStage.values().length];

  static {
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.None.ordinal()] = 1;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Lead.ordinal()] = 2;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Prospect.ordinal()] = 3;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Approved.ordinal()] = 4;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Completed.ordinal()] = 5;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Invoiced.ordinal()] = 6;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Dead.ordinal()] = 7;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Closed.ordinal()] = 8;
    $SwitchMap$core$app$shared$models$jobs$JobStage[JobStage.Unassigned.ordinal()] = 9;
  }
}
