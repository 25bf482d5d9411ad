// Stand-in for TableView's ITableView (not served by any registry).
package com.evrencoskun.tableview;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.sort.SortState;

public interface ITableView {
	AbstractTableAdapter getAdapter();

	void sortColumn(int column, SortState sortState);
}
