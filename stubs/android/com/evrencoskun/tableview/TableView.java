// Stand-in for TableView (com.evrencoskun.library:tableview is not served by any registry). A plain
// table: a row of column headers over a list of rows, each row an optional row header and its cells,
// all scrolling sideways together. Clicks go to the listener; each column keeps its sort state.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.layoutmanager.CellLayoutManager;
import com.evrencoskun.tableview.layoutmanager.ColumnHeaderLayoutManager;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import java.util.HashMap;
import java.util.Map;

public class TableView extends FrameLayout implements ITableView {
	private final View corner;
	private final RecyclerView columnHeaderRecyclerView;
	private final RecyclerView cellRecyclerView;
	private final ColumnHeaderLayoutManager columnHeaderLayoutManager;
	private final CellLayoutManager cellLayoutManager;
	private final Map<Integer, SortState> sortStates = new HashMap<>();
	private final Map<Integer, Integer> columnWidths = new HashMap<>();
	private AbstractTableAdapter adapter;
	private ITableViewListener tableViewListener;

	public TableView(Context context) { this(context, null); }

	public TableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		columnHeaderLayoutManager = new ColumnHeaderLayoutManager(context, this);
		cellLayoutManager = new CellLayoutManager(context, this);
		corner = new View(context);
		columnHeaderRecyclerView = new RecyclerView(context);
		columnHeaderRecyclerView.setLayoutManager(columnHeaderLayoutManager);
		cellRecyclerView = new RecyclerView(context);
		cellRecyclerView.setLayoutManager(cellLayoutManager);

		// Row headers here are the first views inside each row and scroll sideways with the cells,
		// unlike the library's TableView, which keeps its row headers in a recycler view of their
		// own that stays in place while the cells scroll sideways.
		LinearLayout headerRow = new LinearLayout(context);
		headerRow.addView(corner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		headerRow.addView(columnHeaderRecyclerView);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(headerRow);
		content.addView(cellRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
		HorizontalScrollView scroller = new HorizontalScrollView(context);
		scroller.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(AbstractTableAdapter adapter) {
		this.adapter = adapter;
		adapter.setTableView(this);
		columnHeaderRecyclerView.setAdapter(adapter.getColumnHeaderRecyclerViewAdapter());
		cellRecyclerView.setAdapter(adapter.getCellRecyclerViewAdapter());
	}

	@Override
	public AbstractTableAdapter getAdapter() { return adapter; }

	public void setTableViewListener(ITableViewListener tableViewListener) { this.tableViewListener = tableViewListener; }

	public ITableViewListener getTableViewListener() { return tableViewListener; }

	public ColumnHeaderLayoutManager getColumnHeaderLayoutManager() { return columnHeaderLayoutManager; }

	public CellLayoutManager getCellLayoutManager() { return cellLayoutManager; }

	/** Sorts the rows by the column's cells (UNSORTED restores the given order) and tells its header. */
	@Override
	public void sortColumn(int column, SortState sortState) {
		SortState old = getSortState(column);
		sortStates.put(column, sortState);
		if (sortState != SortState.UNSORTED || old != SortState.UNSORTED) adapter.sortRows(column, sortState);
		RecyclerView.ViewHolder header = columnHeaderRecyclerView.findViewHolderForAdapterPosition(column);
		if (header instanceof AbstractSorterViewHolder) ((AbstractSorterViewHolder) header).onSortingStatusChanged(sortState);
	}

	public SortState getSortState(int column) {
		SortState state = sortStates.get(column);
		return state == null ? SortState.UNSORTED : state;
	}

	/** New column headers: every column starts unsorted again. */
	public void clearSortStates() { sortStates.clear(); }

	public void clearColumnWidths() {
		columnWidths.clear();
	}

	/** Widens each column (key -1: the row headers) to its widest header or cell on screen. */
	public void fitColumnWidths() {
		for (int i = 0; i < columnHeaderRecyclerView.getChildCount(); i++) {
			View header = columnHeaderRecyclerView.getChildAt(i);
			widen(columnHeaderRecyclerView.getChildAdapterPosition(header), header);
		}
		int offset = adapter.hasRowHeaders() ? 1 : 0;
		for (int i = 0; i < cellRecyclerView.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) cellRecyclerView.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) widen(j - offset, row.getChildAt(j));
		}
		applyColumnWidth(-1, corner);
		for (int i = 0; i < columnHeaderRecyclerView.getChildCount(); i++) {
			View header = columnHeaderRecyclerView.getChildAt(i);
			applyColumnWidth(columnHeaderRecyclerView.getChildAdapterPosition(header), header);
		}
		for (int i = 0; i < cellRecyclerView.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) cellRecyclerView.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) applyColumnWidth(j - offset, row.getChildAt(j));
		}
	}

	private void widen(int column, View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		Integer width = columnWidths.get(column);
		if (width == null || width < view.getMeasuredWidth()) columnWidths.put(column, view.getMeasuredWidth());
	}

	/** Gives a header or cell view its column's fitted width, or its own width if none is fitted yet. */
	public void applyColumnWidth(int column, View view) {
		Integer width = columnWidths.get(column);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) return;
		params.width = width != null ? width : (column == -1 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
	}
}
