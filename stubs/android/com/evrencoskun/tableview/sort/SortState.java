// Stand-in for TableView's SortState (com.evrencoskun.library:tableview is not served by any registry).
package com.evrencoskun.tableview.sort;

public enum SortState {
	ASCENDING,
	DESCENDING,
	UNSORTED
}
