// Stand-in for TableView's AbstractSorterViewHolder (not served by any registry): a column header
// holder that TableView tells when its column's sort state changes.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;
import com.evrencoskun.tableview.sort.SortState;

public abstract class AbstractSorterViewHolder extends AbstractViewHolder {
	public AbstractSorterViewHolder(View itemView) {
		super(itemView);
	}

	// A hook for subclasses; TableView itself keeps the state of each column.
	public void onSortingStatusChanged(SortState sortState) {
	}
}
