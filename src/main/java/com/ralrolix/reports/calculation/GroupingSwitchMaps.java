/*
 * Fills four lookup arrays when the class initializes: three are indexed by ReportGroupingType
 * ordinal and one by DataType ordinal. Each assigns case numbers from 1 to the constants it
 * handles, and any constant left out reads as 0.
 */
package com.ralrolix.reports.calculation;

import com.ralrolix.models.report.DataType;
import com.ralrolix.models.report.report.ReportGroupingType;

// Ordinal lookup tables used by switch statements over grouping and data types
public final class GroupingSwitchMaps
{
	public static final int[] $SwitchMap$com$ralrolix$models$report$report$ReportGroupingType = new int[ReportGroupingType.values().length];
	public static final int[] $SwitchMap$com$ralrolix$models$report$report$ReportGroupingType$;
	public static final int[] $SwitchMap$com$ralrolix$models$report$DataType;
	public static final int[] $SwitchMap$com$ralrolix$models$report$report$ReportGroupingType$$;
	
	static
	{
		// NumberRange gets 1 in both the first and the last grouping table, so those two tables
		// give the same result for it.
		ReportGroupingType numberRange = ReportGroupingType.NumberRange;
		$SwitchMap$com$ralrolix$models$report$report$ReportGroupingType[numberRange.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$report$ReportGroupingType$ = new int[ReportGroupingType.values().length];
		// DateRange and DateHistogram appear only in this table, and looking up NumberRange here
		// returns 0.
		$SwitchMap$com$ralrolix$models$report$report$ReportGroupingType$[ReportGroupingType.DateRange.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$report$ReportGroupingType$[ReportGroupingType.DateHistogram.ordinal()] = 2;
		// These DataType entries match the DataType table in AggregationSwitchMaps: DateTime 1,
		// Decimal 2, Int32 3 and Int64 4.
		$SwitchMap$com$ralrolix$models$report$DataType = new int[DataType.values().length];
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.DateTime.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Decimal.ordinal()] = 2;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Int32.ordinal()] = 3;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Int64.ordinal()] = 4;
		$SwitchMap$com$ralrolix$models$report$report$ReportGroupingType$$ = new int[ReportGroupingType.values().length];
		$SwitchMap$com$ralrolix$models$report$report$ReportGroupingType$$[numberRange.ordinal()] = 1;
	}
}
