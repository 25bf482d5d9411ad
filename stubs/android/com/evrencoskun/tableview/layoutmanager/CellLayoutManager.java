// Stand-in for TableView's CellLayoutManager (not served by any registry): lays the rows out one
// under another and fits every column to its widest header or cell.
package com.evrencoskun.tableview.layoutmanager;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.evrencoskun.tableview.TableView;

public class CellLayoutManager extends LinearLayoutManager {
	private final TableView tableView;

	public CellLayoutManager(Context context, TableView tableView) {
		super(context, VERTICAL, false);
		this.tableView = tableView;
	}

	// The stand-in fits all columns at once, so the scroll direction makes no difference.
	public void fitWidthSize(boolean scrollingLeft) {
		tableView.fitColumnWidths();
	}
}
