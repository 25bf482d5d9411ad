/*
 * Maps SortDirection ordinals once, at class initialization: Asc is 1, Desc is 2 and Unsorted is
 * 3, the same numbering that SortSwitchMaps uses for this enum.
 */
package com.ralrolix.reports.ui.detail.table.sorting;

import com.ralrolix.models.report.report.SortDirection;

// Ordinal lookup table used by switch statements over report sort directions
public final class SortDirectionSwitchMaps
{
	/**
	 * Any SortDirection constant not listed below reads as 0.
	 */
	public static final int[] $SwitchMap$com$ralrolix$models$report$report$SortDirection = new int[SortDirection.values().length];
	
	static
	{
		$SwitchMap$com$ralrolix$models$report$report$SortDirection[SortDirection.Asc.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$report$SortDirection[SortDirection.Desc.ordinal()] = 2;
		$SwitchMap$com$ralrolix$models$report$report$SortDirection[SortDirection.Unsorted.ordinal()] = 3;
	}
}
