/*
 * Renders a section header row by writing the model's title into section_title. Its type id
 * differs from the data row's, so the adapter keeps the two layouts apart.
 */
package com.ralrolix.reports.scheduled.list

import android.widget.TextView
import com.ralrolix.reports.R

class ScheduleHeaderItem(
    private val model: ScheduleItemModel.ScheduleHeaderModel
) : ScheduleItem(model) {
    override fun getLayoutRes() = R.layout.view_scheduled_report_section

    override fun getType() = R.id.scheduled_report_header_holder_id

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        val headerTextView: TextView = holder.itemView.findViewById(R.id.section_title)
        headerTextView.text = model.title
    }
}
