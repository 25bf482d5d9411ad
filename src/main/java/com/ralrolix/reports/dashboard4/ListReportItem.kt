/*
 * Binds a top-list report to a row: the header labels are filled and styled as in the other report
 * items, then a nested RecyclerView gets a new FastItemAdapter with one TopListItem per record.
 * Each record pair becomes a rank, a product type from its first value and a total from its
 * second, e.g. records ("Shoes","12") and ("Hats","7") give rows 1/Shoes/12 and 2/Hats/7.
 */
package com.ralrolix.reports.dashboard4

import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.addDivider
import kotlinx.android.synthetic.main.list_item_list_item_view.view.*

class ListReportItem(private val model: ReportModel.ListDataModel) : ReportItem(model) {

    override fun bindView(holder: ReportHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            name_label.text = model.model.title
            date_range_label.text = model.model.dateRange
            if (model.model.customDateRange) {
                date_range_label.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                date_range_label.setTextColor(context.getColor(R.color.gray_3))
            } else {
                date_range_label.paintFlags = 0
                date_range_label.setTextColor(context.getColor(R.color.gray_5))
            }

            // A new adapter and layout manager are set on every bind, so the nested list shows
            // only the current report's records.
            val adapter = FastItemAdapter<TopListItem>()
            listItemView.layoutManager = LinearLayoutManager(listItemView.context)
            listItemView.addDivider()
            listItemView.adapter = adapter

            // Rows are numbered starting at 1
            adapter.setNewList(model.model.topList.records.mapIndexed { index, pair ->
                TopListItem(DashboardTopListIemViewModel((index + 1).toString(), pair.first, pair.second))
            })
        }
    }

    override fun unbindView(holder: ReportHolder) {
        super.unbindView(holder)
        with(holder.itemView) {
            // The nested list's adapter is left in place; the next bind replaces it.
            name_label.text = null
            date_range_label.text = null
            date_range_label.paintFlags = 0

        }
    }
    override fun getLayoutRes(): Int = R.layout.list_item_list_item_view

    override fun getType(): Int = R.id.list_data_item_holder_id

}
