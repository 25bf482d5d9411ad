/*
 * Adapts report data to the TableView library. It inflates a header layout for column headers and
 * a shared cell layout for both cells and row headers. Each header or cell is bound by handing its
 * model to the matching view holder. The controller feeds data through the base adapter's
 * setColumnHeaderItems and setCellItems. Row headers are created but never bound, so they keep the
 * layout exactly as inflated.
 */
package com.ralrolix.reports.table.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrolix.reports.R
import com.ralrolix.reports.enummap.layout.table.columns.CellViewHolder
import com.ralrolix.reports.enummap.layout.table.columns.ColumnHeaderViewHolder
import com.ralrolix.reports.enummap.layout.table.columns.CornerViewHolder
import com.ralrolix.reports.table.model.ColumnHeaderItem
import com.ralrolix.reports.table.model.DataCell
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

/**
 * The type arguments give row headers the ColumnHeaderItem model type as well, although this
 * adapter never binds row headers.
 */
class ReportTableAdapter(private val context: Context) : AbstractTableAdapter<ColumnHeaderItem, ColumnHeaderItem, DataCell>(context) {

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup?, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.table_view_column_header, parent, false)
        return ColumnHeaderViewHolder(layout)
    }

    override fun onCreateCellViewHolder(parent: ViewGroup?, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.table_view_cell_layout, parent, false)
        return CellViewHolder(layout)
    }

    /**
     * Row headers reuse the cell layout but get a CornerViewHolder, and onBindRowHeaderViewHolder
     * leaves them untouched.
     */
    override fun onCreateRowHeaderViewHolder(parent: ViewGroup?, viewType: Int): AbstractViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.table_view_cell_layout, parent, false)
        return CornerViewHolder(layout)
    }

    override fun onBindColumnHeaderViewHolder(holder: AbstractViewHolder?, columnHeaderItemModel: ColumnHeaderItem?, columnPosition: Int) {
        // A null model or a holder of another type makes these casts throw, so the library must
        // pass the holder created above.
        val columnHeader = columnHeaderItemModel as ColumnHeaderItem
        val viewHolder = holder as ColumnHeaderViewHolder
        viewHolder.setColumnHeader(columnHeader)
    }

    override fun onBindCellViewHolder(holder: AbstractViewHolder?, cellItemModel: DataCell?, columnPosition: Int, rowPosition: Int) {
        val cell = cellItemModel as DataCell
        val viewHolder = holder as CellViewHolder
        viewHolder.bind(cell)
    }

    /**
     * Every kind returns view type 0, so each of row headers, column headers and cells uses a
     * single holder layout.
     */
    override fun getRowHeaderItemViewType(position: Int): Int {
        return 0
    }

    override fun getColumnHeaderItemViewType(position: Int): Int {
        return 0
    }

    override fun getCellItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindRowHeaderViewHolder(holder: AbstractViewHolder?, rowHeaderItemModel: ColumnHeaderItem?, rowPosition: Int) {
        // no-op
    }
}
