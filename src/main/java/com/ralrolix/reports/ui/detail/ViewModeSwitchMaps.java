/*
 * Holds two ReportVisualizationViewType lookup arrays with the same contents, Chart at 1 and Table
 * at 2, filled once at class initialization.
 */
package com.ralrolix.reports.ui.detail;

import com.ralrolix.reports.enummap.layout.ReportVisualizationViewType;

// Ordinal lookup tables used by switch statements over chart/table view modes
public final class ViewModeSwitchMaps
{
	public static final int[] $SwitchMap$com$ralrolix$reports$ui$detail$ReportViewMode = new int[ReportVisualizationViewType.values().length];
	public static final int[] $SwitchMap$com$ralrolix$reports$ui$detail$ReportViewMode$;
	
	static
	{
		ReportVisualizationViewType chart = ReportVisualizationViewType.Chart;
		$SwitchMap$com$ralrolix$reports$ui$detail$ReportViewMode[chart.ordinal()] = 1;
		ReportVisualizationViewType table = ReportVisualizationViewType.Table;
		$SwitchMap$com$ralrolix$reports$ui$detail$ReportViewMode[table.ordinal()] = 2;
		// A separate array is allocated here, so the two tables can change independently, and any
		// view type other than Chart or Table reads 0 in both.
		$SwitchMap$com$ralrolix$reports$ui$detail$ReportViewMode$ = new int[ReportVisualizationViewType.values().length];
		$SwitchMap$com$ralrolix$reports$ui$detail$ReportViewMode$[chart.ordinal()] = 1;
		$SwitchMap$com$ralrolix$reports$ui$detail$ReportViewMode$[table.ordinal()] = 2;
	}
}
