// Stand-in for TableView's AbstractTableAdapter (com.evrencoskun.library:tableview is not served by
// any registry). It holds the column headers, row headers and rows of cells, and feeds TableView's
// header row and row list; subclasses create and bind the holders.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.ISortableModel;
import com.evrencoskun.tableview.sort.SortState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
	private List<CH> columnHeaderItems = new ArrayList<>();
	private List<RH> rowHeaderItems = new ArrayList<>();
	private List<List<C>> cellItems = new ArrayList<>();
	// Row r on screen shows the given row order.get(r), so sorting moves row headers and cells together.
	private final List<Integer> order = new ArrayList<>();
	private TableView tableView;
	private final ColumnHeaderAdapter columnHeaderAdapter = new ColumnHeaderAdapter();
	private final RowAdapter rowAdapter = new RowAdapter();

	public AbstractTableAdapter(Context context) {
	}

	public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

	public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

	public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

	public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel, int columnPosition);

	public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int rowPosition);

	public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int columnPosition, int rowPosition);

	public abstract int getColumnHeaderItemViewType(int position);

	public abstract int getRowHeaderItemViewType(int position);

	public abstract int getCellItemViewType(int position);

	public void setTableView(TableView tableView) {
		this.tableView = tableView;
	}

	public void setColumnHeaderItems(List<CH> columnHeaderItems) {
		this.columnHeaderItems = columnHeaderItems;
		if (tableView != null) tableView.clearSortStates();
		columnHeaderAdapter.notifyDataSetChanged();
	}

	public void setRowHeaderItems(List<RH> rowHeaderItems) {
		this.rowHeaderItems = rowHeaderItems;
		rowAdapter.notifyDataSetChanged();
	}

	public void setCellItems(List<List<C>> cellItems) {
		this.cellItems = cellItems;
		order.clear();
		for (int i = 0; i < cellItems.size(); i++) order.add(i);
		rowAdapter.notifyDataSetChanged();
	}

	public boolean hasRowHeaders() {
		return !rowHeaderItems.isEmpty();
	}

	public RecyclerView.Adapter<AbstractViewHolder> getColumnHeaderRecyclerViewAdapter() {
		return columnHeaderAdapter;
	}

	public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getCellRecyclerViewAdapter() {
		return rowAdapter;
	}

	/** Orders the rows by the content of the column's cells; UNSORTED restores the given order. */
	public void sortRows(final int column, final SortState sortState) {
		Collections.sort(order, (a, b) -> {
			if (sortState == SortState.UNSORTED) return a - b;
			int result = compare(cellAt(a, column), cellAt(b, column));
			return sortState == SortState.DESCENDING ? -result : result;
		});
		rowAdapter.notifyDataSetChanged();
	}

	private C cellAt(int row, int column) {
		List<C> cells = cellItems.get(row);
		return column < cells.size() ? cells.get(column) : null;
	}

	@SuppressWarnings("unchecked")
	private static int compare(Object a, Object b) {
		Object x = a instanceof ISortableModel ? ((ISortableModel) a).getContent() : a;
		Object y = b instanceof ISortableModel ? ((ISortableModel) b).getContent() : b;
		if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
		if (x instanceof Comparable && x.getClass() == y.getClass()) return ((Comparable<Object>) x).compareTo(y);
		return x.toString().compareTo(y.toString());
	}

	private ITableViewListener listener() {
		return tableView == null ? null : tableView.getTableViewListener();
	}

	private class ColumnHeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
		@Override
		public int getItemCount() { return columnHeaderItems.size(); }

		@Override
		public int getItemViewType(int position) { return getColumnHeaderItemViewType(position); }

		@Override
		public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final AbstractViewHolder holder = onCreateColumnHeaderViewHolder(parent, viewType);
			holder.itemView.setOnClickListener(v -> {
				if (listener() != null) listener().onColumnHeaderClicked(holder, holder.getAdapterPosition());
			});
			holder.itemView.setOnLongClickListener(v -> {
				if (listener() != null) listener().onColumnHeaderLongPressed(holder, holder.getAdapterPosition());
				return listener() != null;
			});
			return holder;
		}

		@Override
		public void onBindViewHolder(AbstractViewHolder holder, int position) {
			onBindColumnHeaderViewHolder(holder, columnHeaderItems.get(position), position);
			tableView.applyColumnWidth(position, holder.itemView);
		}
	}

	/** One row: its row header holder, if there are row headers, then a holder per cell. */
	private static class RowHolder extends RecyclerView.ViewHolder {
		final List<AbstractViewHolder> holders = new ArrayList<>();

		RowHolder(LinearLayout row) { super(row); }
	}

	private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
		@Override
		public int getItemCount() { return order.size(); }

		@Override
		public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each row is a plain LinearLayout holding one holder per cell, so cells are not
			// recycled as a row scrolls sideways; the library instead gives each row its own
			// horizontal RecyclerView.
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return new RowHolder(row);
		}

		@Override
		public void onBindViewHolder(RowHolder rowHolder, final int row) {
			LinearLayout rowView = (LinearLayout) rowHolder.itemView;
			List<C> cells = cellItems.get(order.get(row));
			int offset = hasRowHeaders() ? 1 : 0;
			// Holders are made again only when the row's count of views changes; otherwise the
			// existing ones are rebound whatever view type getRowHeaderItemViewType or
			// getCellItemViewType now gives, unlike the library, whose row recycler views create a
			// holder for each view type.
			if (rowHolder.holders.size() != cells.size() + offset) {
				rowView.removeAllViews();
				rowHolder.holders.clear();
				if (offset == 1) rowHolder.holders.add(onCreateRowHeaderViewHolder(rowView, getRowHeaderItemViewType(row)));
				for (int column = 0; column < cells.size(); column++) rowHolder.holders.add(onCreateCellViewHolder(rowView, getCellItemViewType(column)));
				for (AbstractViewHolder holder : rowHolder.holders) rowView.addView(holder.itemView);
			}
			if (offset == 1) {
				final AbstractViewHolder holder = rowHolder.holders.get(0);
				int given = order.get(row);
				onBindRowHeaderViewHolder(holder, given < rowHeaderItems.size() ? rowHeaderItems.get(given) : null, row);
				holder.itemView.setOnClickListener(v -> {
					if (listener() != null) listener().onRowHeaderClicked(holder, row);
				});
				holder.itemView.setOnLongClickListener(v -> {
					if (listener() != null) listener().onRowHeaderLongPressed(holder, row);
					return listener() != null;
				});
				tableView.applyColumnWidth(-1, holder.itemView);
			}
			for (int i = 0; i < cells.size(); i++) {
				final int column = i;
				final AbstractViewHolder holder = rowHolder.holders.get(column + offset);
				onBindCellViewHolder(holder, cells.get(column), column, row);
				holder.itemView.setOnClickListener(v -> {
					if (listener() != null) listener().onCellClicked(holder, column, row);
				});
				holder.itemView.setOnLongClickListener(v -> {
					if (listener() != null) listener().onCellLongPressed(holder, column, row);
					return listener() != null;
				});
				tableView.applyColumnWidth(column, holder.itemView);
			}
		}
	}
}
