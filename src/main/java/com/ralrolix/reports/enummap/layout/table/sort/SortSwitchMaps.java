/*
 * Provides two parallel lookup arrays, one over SortDirection and one over the table library's
 * SortState, filled once at class initialization. Both use the same numbering, with ascending at
 * 1, descending at 2 and unsorted at 3, so code that switches on either result can share case
 * numbers.
 */
package com.ralrolix.reports.enummap.layout.table.sort;

import com.ralrolix.models.report.report.SortDirection;
import com.evrencoskun.tableview.sort.SortState;

// Ordinal lookup tables used by switch statements over report sort directions and table sort states
public final class SortSwitchMaps
{
	public static final int[] $SwitchMap$com$ralrolix$models$report$report$SortDirection = new int[SortDirection.values().length];
	public static final int[] $SwitchMap$com$evrencoskun$tableview$sort$SortState;
	
	static
	{
		$SwitchMap$com$ralrolix$models$report$report$SortDirection[SortDirection.Asc.ordinal()] = 1;
		$SwitchMap$com$ralrolix$models$report$report$SortDirection[SortDirection.Desc.ordinal()] = 2;
		$SwitchMap$com$ralrolix$models$report$report$SortDirection[SortDirection.Unsorted.ordinal()] = 3;
		// This array takes its length from SortState's own values().length, because its ordinals
		// are independent of SortDirection's.
		$SwitchMap$com$evrencoskun$tableview$sort$SortState = new int[SortState.values().length];
		$SwitchMap$com$evrencoskun$tableview$sort$SortState[SortState.ASCENDING.ordinal()] = 1;
		$SwitchMap$com$evrencoskun$tableview$sort$SortState[SortState.DESCENDING.ordinal()] = 2;
		$SwitchMap$com$evrencoskun$tableview$sort$SortState[SortState.UNSORTED.ordinal()] = 3;
	}
}
