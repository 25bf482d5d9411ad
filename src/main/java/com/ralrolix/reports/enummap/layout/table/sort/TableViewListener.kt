/*
 * Handles touch events from a TableView report: header clicks and long presses drive sorting, and
 * cell clicks either load child data or open a link. Sort changes and child-data requests are not
 * applied here but published on ReportDataBus subjects for other code to consume. Row-header
 * events and cell long presses only log.
 */
package com.ralrolix.reports.enummap.layout.table.sort

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.models.report.report.Sort
import com.ralrolix.models.report.report.SortDirection
import com.ralrolix.reports.enummap.layout.ReportDataBus
import com.ralrolix.reports.table.SortMenu
import com.ralrolix.reports.enummap.layout.table.columns.CellViewHolder
import com.ralrolix.reports.enummap.layout.table.columns.ColumnHeaderViewHolder
import com.evrencoskun.tableview.TableView
import com.evrencoskun.tableview.listener.ITableViewListener
import timber.log.Timber

class TableViewListener(
 private val tableView: TableView

) : ITableViewListener {
    /**
     * A long press opens the sort menu for any header, whatever its current direction.
     */
    override fun onColumnHeaderLongPressed(columnHeaderView: RecyclerView.ViewHolder, column: Int) {
        if (columnHeaderView is ColumnHeaderViewHolder) SortMenu(columnHeaderView, tableView).show()
    }
    override fun onCellLongPressed(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
        Timber.d("onCellLongPressed")
    }

    /**
     * A click on an unsorted header opens the sort menu, and on a sorted one flips the direction:
     * clicking column 2 while it is ascending publishes (2, Sort(Desc)).
     */
    override fun onColumnHeaderClicked(columnHeaderView: RecyclerView.ViewHolder, column: Int) {
        if (columnHeaderView is ColumnHeaderViewHolder)
            when (columnHeaderView.sortDirection) {
                SortDirection.Unsorted -> SortMenu(columnHeaderView, tableView).show()
                SortDirection.Asc -> ReportDataBus.sortTableData.onNext(
                    column to Sort(
                        SortDirection.Desc
                    )
                )
                SortDirection.Desc -> ReportDataBus.sortTableData.onNext(
                    column to Sort(
                        SortDirection.Asc
                    )
                )
            }
    }

    override fun onRowHeaderLongPressed(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
     Timber.d("onRowHeaderLongPressed")
    }

    override fun onRowHeaderClicked(rowHeaderView: RecyclerView.ViewHolder, row: Int) {
     Timber.d("onRowHeaderClicked")
    }

    override fun onCellClicked(cellView: RecyclerView.ViewHolder, column: Int, row: Int) {
        if (cellView is CellViewHolder) {
            (cellView.text).let { value ->
                if (value.isBlank())
                    ReportDataBus.loadChildTableData.onNext(row)
                else {
                    // Open the cell's link in Chrome, falling back to any app that handles it
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://mobile.reports.example".replace("mobile", "my") + value)
                    )
                    // The new-task flag is needed because the item view's context need not be an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage("com.android.chrome")
                    try {
                        cellView.itemView.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Clearing the package lets the system pick any app able to view the link.
                        intent.setPackage(null)
                        cellView.itemView.context.startActivity(intent)
                    }
                }
            }
        }
    }
}
