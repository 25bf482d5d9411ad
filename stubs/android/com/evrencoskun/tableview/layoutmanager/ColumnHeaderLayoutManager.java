// Stand-in for TableView's ColumnHeaderLayoutManager (not served by any registry): lays the column
// headers out in one row and can drop the column widths TableView has fitted.
package com.evrencoskun.tableview.layoutmanager;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evrencoskun.tableview.TableView;

public class ColumnHeaderLayoutManager extends LinearLayoutManager {
	private final TableView tableView;

	public ColumnHeaderLayoutManager(Context context, TableView tableView) {
		super(context, HORIZONTAL, false);
		this.tableView = tableView;
	}

	public void clearCachedWidths() {
		tableView.clearColumnWidths();
	}
}
