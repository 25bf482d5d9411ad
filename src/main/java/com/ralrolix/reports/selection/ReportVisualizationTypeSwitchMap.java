/*
 * Builds two tables indexed by ReportVisualizationType ordinal that number nine visualization
 * types 1 to 9, None as 1 up to Metric as 9, following the order of the assignments regardless of
 * the enum's own order. Both tables are filled in the static initializer, which runs once when the
 * class is first initialised, and end with identical contents, so a lookup gives the same number
 * from either. A constant not named here reads 0 in both.
 */
package com.ralrolix.reports.selection;

import com.ralrolix.models.report.report.ReportVisualizationType;

/**
 * <p>Maps {@link ReportVisualizationType} ordinals to switch case indices.</p>
 */
public final class ReportVisualizationTypeSwitchMap {
  /**
   * Sizing by values() makes every ordinal a valid index; for example, Metric maps to 9 whatever
   * its ordinal is.
   */
  public static final int[] $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType = new int[ReportVisualizationType.values().length];
  public static final int[] $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$;

  static {
    // Each constant is held in a local so the second table below can reuse the same nine
    // references when repeating the mapping.
    ReportVisualizationType none = ReportVisualizationType.None;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[none.ordinal()] = 1;
    ReportVisualizationType pie = ReportVisualizationType.Pie;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[pie.ordinal()] = 2;
    ReportVisualizationType donut = ReportVisualizationType.Donut;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[donut.ordinal()] = 3;
    ReportVisualizationType bar = ReportVisualizationType.Bar;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[bar.ordinal()] = 4;
    ReportVisualizationType column = ReportVisualizationType.Column;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[column.ordinal()] = 5;
    ReportVisualizationType area = ReportVisualizationType.Area;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[area.ordinal()] = 6;
    ReportVisualizationType top5 = ReportVisualizationType.Top5;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[top5.ordinal()] = 7;
    ReportVisualizationType top10 = ReportVisualizationType.Top10;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[top10.ordinal()] = 8;
    ReportVisualizationType metric = ReportVisualizationType.Metric;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[metric.ordinal()] = 9;
    // The second field is final without an initializer, so this single assignment in the static
    // block is the only place it may be set, and it has to come before its entries are written.
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$ = new int[ReportVisualizationType.values().length];
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[none.ordinal()] = 1;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[pie.ordinal()] = 2;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[donut.ordinal()] = 3;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[bar.ordinal()] = 4;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[column.ordinal()] = 5;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[area.ordinal()] = 6;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[top5.ordinal()] = 7;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[top10.ordinal()] = 8;
    $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType$[metric.ordinal()] = 9;
  }
}
