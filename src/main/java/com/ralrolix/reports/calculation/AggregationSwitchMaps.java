/*
 * Builds four lookup arrays, one indexed by DataType ordinal and three by AggregateFunction
 * ordinal, and each maps selected constants to case numbers starting at 1. The static block fills
 * them once, when the class is first initialized. Every array length comes from values().length,
 * so the ordinal of any constant of that enum is a valid index. A constant that is not listed
 * keeps the default value 0, which a caller's switch treats as no matching case.
 */
package com.ralrolix.reports.calculation;

import com.ralrolix.models.report.DataType;

import app.dashboard.model.AggregateFunction;

// Ordinal lookup tables used by switch statements over data and aggregation types
public final class AggregationSwitchMaps
{
	public static final int[] $SwitchMap$com$ralrolix$models$report$DataType = new int[DataType.values().length];
	public static final int[] $SwitchMap$core$shared$data$report$enums$AggregationType;
	public static final int[] $SwitchMap$core$shared$data$report$enums$AggregationType$;
	public static final int[] $SwitchMap$core$shared$data$report$enums$AggregationType$$;
	
	static
	{
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.DateTime.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Decimal.ordinal()] = 2;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Int32.ordinal()] = 3;
		$SwitchMap$com$ralrolix$models$report$DataType[DataType.Int64.ordinal()] = 4;
		$SwitchMap$core$shared$data$report$enums$AggregationType = new int[AggregateFunction.values().length];
		// The same Count constant is reused across all three AggregateFunction tables, where it
		// gets case 1, 1 and 5 respectively.
		AggregateFunction countType = AggregateFunction.Count;
		$SwitchMap$core$shared$data$report$enums$AggregationType[countType.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$AggregationType$ = new int[AggregateFunction.values().length];
		$SwitchMap$core$shared$data$report$enums$AggregationType$[countType.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$AggregationType$[AggregateFunction.CountAll.ordinal()] = 2;
		AggregateFunction rowCountType = AggregateFunction.RowCount;
		$SwitchMap$core$shared$data$report$enums$AggregationType$[rowCountType.ordinal()] = 3;
		AggregateFunction averageType = AggregateFunction.Average;
		$SwitchMap$core$shared$data$report$enums$AggregationType$[averageType.ordinal()] = 4;
		// In this table Average maps to 2 and RowCount maps to 7, while CountAll is not listed and
		// so reads as 0.
		$SwitchMap$core$shared$data$report$enums$AggregationType$$ = new int[AggregateFunction.values().length];
		$SwitchMap$core$shared$data$report$enums$AggregationType$$[AggregateFunction.Sum.ordinal()] = 1;
		$SwitchMap$core$shared$data$report$enums$AggregationType$$[averageType.ordinal()] = 2;
		$SwitchMap$core$shared$data$report$enums$AggregationType$$[AggregateFunction.Min.ordinal()] = 3;
		$SwitchMap$core$shared$data$report$enums$AggregationType$$[AggregateFunction.Max.ordinal()] = 4;
		$SwitchMap$core$shared$data$report$enums$AggregationType$$[countType.ordinal()] = 5;
		$SwitchMap$core$shared$data$report$enums$AggregationType$$[AggregateFunction.CountUnique.ordinal()] = 6;
		$SwitchMap$core$shared$data$report$enums$AggregationType$$[rowCountType.ordinal()] = 7;
	}
}
