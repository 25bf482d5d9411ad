/*
 * Maps ReportVisualizationType ordinals to case numbers once, at class initialization: Top5 is 1,
 * Top10 is 2, Metric is 3, and any other type reads as 0.
 */
package com.ralrolix.reports.chartselect;

import com.ralrolix.models.report.report.ReportVisualizationType;

// Ordinal lookup table used by switch statements over visualization types
public final class VisualizationSwitchMaps
{
	/**
	 * The array is sized from values().length, so the ordinal of every constant is in range.
	 */
	public static final int[] $SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType = new int[ReportVisualizationType.values().length];
	
	static
	{
		$SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[ReportVisualizationType.Top5.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[ReportVisualizationType.Top10.ordinal()] = 2;
		$SwitchMap$com$ralrolix$models$report$report$ReportVisualizationType[ReportVisualizationType.Metric.ordinal()] = 3;
	}
}
