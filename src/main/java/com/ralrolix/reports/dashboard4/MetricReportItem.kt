/*
 * Binds a single-metric report to a row: the header labels show the title and date range, struck
 * through and gray when the range is custom, and two more labels show the metric's value and its
 * description. unbindView clears all four labels and the strike-through flag, so a recycled row
 * shows no earlier metric.
 */
package com.ralrolix.reports.dashboard4

import android.graphics.Paint
import com.ralrolix.reports.R
import kotlinx.android.synthetic.main.list_item_metric.view.*

class MetricReportItem(private val model: ReportModel.MetricDataModel) : ReportItem(model) {

    override fun bindView(holder: ReportHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            name_label.text = model.model.title
            date_range_label.text = model.model.dateRange
            // Each branch sets both the flag and the color, so a reused row never keeps the other
            // state.
            if (model.model.customDateRange) {
                date_range_label.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                date_range_label.setTextColor(context.getColor(R.color.gray_3))
            } else {
                date_range_label.paintFlags = 0
                date_range_label.setTextColor(context.getColor(R.color.gray_5))
            }

            value_label.text = model.model.metric.value
            description_label.text = model.model.metric.description
        }
    }

    override fun unbindView(holder: ReportHolder) {
        super.unbindView(holder)
        with(holder.itemView) {
            name_label.text = null
            date_range_label.text = null
            date_range_label.paintFlags = 0
            value_label.text = null
            description_label.text = null
        }
    }
    override fun getLayoutRes(): Int = R.layout.list_item_metric

    override fun getType(): Int = R.id.metric_item_holder_id

}
