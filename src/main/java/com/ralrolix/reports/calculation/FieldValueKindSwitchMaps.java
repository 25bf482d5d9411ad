/*
 * Holds two ModifyRangeInputType lookup arrays with identical contents, filled once at class
 * initialization: Time maps to 1, Number maps to 2, and every other constant stays 0.
 */
package com.ralrolix.reports.calculation;

// Ordinal lookup tables used by switch statements over field value kinds
public final class FieldValueKindSwitchMaps
{
	public static final int[] $SwitchMap$com$ralrolix$reports$ui$builder$fields$FieldValueKind = new int[ModifyRangeInputType.values().length];
	public static final int[] $SwitchMap$com$ralrolix$reports$ui$builder$fields$FieldValueKind$;
	
	static
	{
		ModifyRangeInputType time = ModifyRangeInputType.Time;
		$SwitchMap$com$ralrolix$reports$ui$builder$fields$FieldValueKind[time.ordinal()] = 1;
		ModifyRangeInputType number = ModifyRangeInputType.Number;
		$SwitchMap$com$ralrolix$reports$ui$builder$fields$FieldValueKind[number.ordinal()] = 2;
		// The second array is allocated separately, so writing to one never changes the other.
		$SwitchMap$com$ralrolix$reports$ui$builder$fields$FieldValueKind$ = new int[ModifyRangeInputType.values().length];
		$SwitchMap$com$ralrolix$reports$ui$builder$fields$FieldValueKind$[time.ordinal()] = 1;
		$SwitchMap$com$ralrolix$reports$ui$builder$fields$FieldValueKind$[number.ordinal()] = 2;
	}
}
