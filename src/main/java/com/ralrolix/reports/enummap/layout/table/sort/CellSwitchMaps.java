/*
 * Holds two lookup arrays filled at class initialization, one keyed by DataType ordinal and one by
 * IconType ordinal, each giving case numbers from 1 upward.
 */
package com.ralrolix.reports.enummap.layout.table.sort;

import com.ralrolix.models.report.DataType;

import app.dashboard.model.IconType;

// Ordinal lookup tables used by switch statements over data types and column icon types
public final class CellSwitchMaps
{
	public static final int[] $SwitchMap$com$ralrolix$models$report$DataType = new int[DataType.values().length];
	public static final int[] $SwitchMap$core$shared$data$report$enums$ColumnIconType;
	
	static
	{
		// DateTime is not listed here, so unlike the calculation tables it reads as 0, and Decimal
		// starts at 1.
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Decimal.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Int32.ordinal()] = 2;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Int64.ordinal()] = 3;
		$SwitchMap$core$shared$data$report$enums$ColumnIconType = new int[IconType.values().length];
		$SwitchMap$core$shared$data$report$enums$ColumnIconType[IconType.MilestoneIcon.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$ColumnIconType[IconType.JobPriorityIcon.ordinal()] = 2;
		// None gets an explicit case 3, which keeps it apart from unlisted icon types, because
		// those read as 0.
		$SwitchMap$core$shared$data$report$enums$ColumnIconType[IconType.None.ordinal()] = 3;
	}
}
