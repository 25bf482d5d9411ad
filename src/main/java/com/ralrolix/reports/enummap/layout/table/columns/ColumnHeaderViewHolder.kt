/*
 * Header cell holder that shows the column's kind icon, its sort icon and its label, and keeps
 * sortDirection in step with what is shown. setColumnHeader takes the direction from the model
 * when bound. onSortingStatusChanged, called by TableView when the user sorts, then replaces both
 * the icon and the direction. The two paths use different drawables for ascending and descending.
 */
package com.ralrolix.reports.enummap.layout.table.columns

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ralrolix.models.report.report.SortDirection
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.table.model.ColumnHeaderItem
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder
import com.evrencoskun.tableview.sort.SortState

class ColumnHeaderViewHolder(itemView: View) : AbstractSorterViewHolder(itemView) {

    /**
     * Last known direction for this column, starting as Unsorted; it is readable outside but set
     * only by the two methods below.
     */
    var sortDirection: SortDirection = SortDirection.Unsorted
        private set

    override fun onSortingStatusChanged(sortState: SortState) {
        // The state is passed to the base class first, so it sees the change as well.
        super.onSortingStatusChanged(sortState)
        //// Handling SORT_STATE
        when (sortState) {
            // Each library sort state maps one to one to a SortDirection, so sortDirection always
            // matches the icon just set.
            SortState.ASCENDING -> {
                itemView.findViewById<AppCompatImageView>(R.id.sortIcon).setImageResource(R.drawable.ic_sort_ascending)
                sortDirection = SortDirection.Asc
            }

            SortState.DESCENDING -> {
                itemView.findViewById<AppCompatImageView>(R.id.sortIcon).setImageResource(R.drawable.ic_sort_descending)
                sortDirection = SortDirection.Desc
            }

            SortState.UNSORTED -> {
                itemView.findViewById<AppCompatImageView>(R.id.sortIcon).setImageResource(R.drawable.ic_sort)
                sortDirection = SortDirection.Unsorted
            }
        }
        // Relayout is requested because the new icon may change the header's size.
        itemView.requestLayout()
    }

    fun setColumnHeader(columnHeader: ColumnHeaderItem){
        //// Setting the column type icon
        if (columnHeader.isGrouped){
            itemView.findViewById<AppCompatImageView>(R.id.columnTypeIcon).setImageResource(R.drawable.ic_group)
        }else{
            itemView.findViewById<AppCompatImageView>(R.id.columnTypeIcon).setImageResource(R.drawable.ic_calculator)
        }

        // A missing direction on the model is stored as Unsorted.
        sortDirection = columnHeader.sortDirection?: SortDirection.Unsorted

        //// Handling SORT_STATE
        when (columnHeader.sortDirection) {
            SortDirection.Asc -> itemView.findViewById<AppCompatImageView>(R.id.sortIcon).setImageResource(R.drawable.ic_sort_up)

            SortDirection.Desc -> itemView.findViewById<AppCompatImageView>(R.id.sortIcon).setImageResource(R.drawable.ic_sort_down)

            SortDirection.Unsorted -> itemView.findViewById<AppCompatImageView>(R.id.sortIcon).setImageResource(R.drawable.ic_sort)

            null -> itemView.findViewById<AppCompatImageView>(R.id.sortIcon).setImageResource(R.drawable.ic_sort)
        }

        //// Setting the Label

        itemView.findViewById<TextView>(R.id.cellData).text = columnHeader.getContent().toString()

        // Same sizing as data cells: width wraps the content, height fills the row, then relayout.
        itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
        itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).requestLayout()


    }

}
