/*
 * Binds a report that has nothing to show: only the title and date range labels are filled, with
 * the same custom-range styling as the other report items, and no data view is touched. unbindView
 * clears both labels and the strike-through flag.
 */
package com.ralrolix.reports.dashboard4

import android.graphics.Paint
import com.ralrolix.reports.R
import kotlinx.android.synthetic.main.list_item_no_data_report.view.*

class NoDataReportItem(private val model: ReportModel.NoDataModel) : ReportItem(model) {

    override fun bindView(holder: ReportHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            name_label.text = model.model.title
            date_range_label.text = model.model.dateRange
            // A custom range is drawn struck through in gray_3; otherwise the flags are reset to 0
            // and gray_5 is used.
            if (model.model.customDateRange) {
                date_range_label.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                date_range_label.setTextColor(context.getColor(R.color.gray_3))
            } else {
                date_range_label.paintFlags = 0
                date_range_label.setTextColor(context.getColor(R.color.gray_5))
            }
        }
    }

    override fun unbindView(holder: ReportHolder) {
        super.unbindView(holder)
        with(holder.itemView) {
            name_label.text = null
            date_range_label.paintFlags = 0
            date_range_label.text = null

        }
    }

    override fun getLayoutRes(): Int = R.layout.list_item_no_data_report

    override fun getType(): Int = R.id.no_data_item_holder_id

}
