/*
 * Pops up a two-item sort menu anchored to one column header. When an item is chosen, every other
 * column in the TableView is set back to UNSORTED. The chosen column index and an ascending or
 * descending Sort are then published on ReportDataBus, and the actual sorting is left to whatever
 * observes that bus.
 */
package com.ralrolix.reports.table

import android.view.Menu
import android.view.MenuItem
import android.widget.PopupMenu
import com.ralrolix.models.report.report.Sort
import com.ralrolix.models.report.report.SortDirection
import com.ralrolix.reports.R
import com.ralrolix.reports.enummap.layout.ReportDataBus
import com.ralrolix.reports.enummap.layout.table.columns.ColumnHeaderViewHolder
import com.evrencoskun.tableview.ITableView
import com.evrencoskun.tableview.sort.SortState

class SortMenu(private val viewHolder: ColumnHeaderViewHolder, private val tableView: ITableView): PopupMenu(viewHolder.itemView.context, viewHolder.itemView), PopupMenu.OnMenuItemClickListener {
    private val context = viewHolder.itemView.context

    init {
        addMenuItems()
        setOnMenuItemClickListener(this)
    }

    private fun addMenuItems() {
        // Ids 0 and 1 are the values onMenuItemClick switches on, so the two must stay in step.
        menu.add(Menu.NONE, 0, 0, context.getString(R.string.sort_ascending))
        menu.add(Menu.NONE, 1, 1, context.getString(R.string.sort_descending))
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val adapter = tableView.adapter
        val columnHeaderAdapter = adapter.columnHeaderRecyclerViewAdapter

        for (i in 0 until columnHeaderAdapter.itemCount) {
            // If the holder has no adapter position (-1), no index matches, so every column is
            // reset and nothing is published.
            if (i != viewHolder.adapterPosition) {
                // cancel sort for all columns that aren't the current one
                tableView.sortColumn(i, SortState.UNSORTED)
            } else {
                // A null item or an unknown id publishes nothing, but the other columns have still
                // been reset.
                when (item?.itemId) {
                    0 -> ReportDataBus.sortTableData.onNext(Pair(viewHolder.adapterPosition, Sort(SortDirection.Asc)))
                    1 -> ReportDataBus.sortTableData.onNext(Pair(viewHolder.adapterPosition, Sort(SortDirection.Desc)))
                }
            }
        }
        // True marks the click as handled even when no sort was published.
        return true
    }
}
