/*
 * Binds a chart report to a list row: the title and date range fill the header labels, the date
 * range is struck through and grayed when the model marks a custom date range, and the chart view
 * gets the model's chart data before it is rendered. unbindView clears the header text so a
 * recycled row shows no earlier report.
 */
package com.ralrolix.reports.dashboard4

import android.graphics.Paint
import com.ralrolix.reports.R
import kotlinx.android.synthetic.main.list_item_chart_report.view.*

class ChartReportItem(private val model: ReportModel.ChartDataModel) : ReportItem(model) {

    override fun bindView(holder: ReportHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            name_label.text = model.model.title
            date_range_label.text = model.model.dateRange
            // Both branches set the flags and the color, so a reused row that was struck through
            // goes back to plain text.
            if (model.model.customDateRange) {
                date_range_label.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                date_range_label.setTextColor(context.getColor(R.color.gray_3))
            } else {
                date_range_label.paintFlags = 0
                date_range_label.setTextColor(context.getColor(R.color.gray_5))
            }
            highchart.setChartView(highchart)
            highchart.setModel(model.model.highChart)
            highchart.render()
        }
    }

    override fun unbindView(holder: ReportHolder) {
        super.unbindView(holder)

        with(holder.itemView) {
            name_label.text = null
            date_range_label.text = null
            // Only the strike-through flag is reset here; the text color is set again on every
            // bind.
            date_range_label.paintFlags = 0
        }
    }
    override fun getLayoutRes(): Int = R.layout.list_item_chart_report

    override fun getType(): Int = R.id.chart_data_item_holder_id

}
