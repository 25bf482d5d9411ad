package com.ralrolix.reports.library

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import app.model.Report
import c.g.a.b_2
import c.g.a.v.a_2
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.binding.ChartItemBaseBinding
import com.ralrolix.reports.selection.colorIconFor

class ReportItem(val model: Report) : a_2<ReportItem, ReportItem.ViewHolder>() {

    override fun d() = R.id.report_item_holder_id

    override fun y(view: View) = ViewHolder(view)

    override fun b() = R.layout.list_item_report

    class ViewHolder(view: View) : b_2.e_2<ReportItem>(view) {

        /**
         * This may be null, so every use below is null-safe.
         */
        private val binding = DataBindingUtil.a<ChartItemBaseBinding?>(view)

        override fun M(item: ReportItem?, payloads: List<Any>) {
            binding?.setViewModel(item)

            // The icon is set only when a non-null item is bound.
            item?.model?.let {
                itemView.findViewById<ImageView>(ResourceIds.visualization_icon)
                        .setImageResource(it.visualization.colorIconFor())
            }
        }

        /**
         * Clear the binding and both icons so a recycled view never shows the previous row's
         * report.
         */
        override fun P(item: ReportItem?) {
            binding?.setViewModel(null)
            itemView.findViewById<ImageView>(ResourceIds.visualization_icon).setImageResource(0)
            itemView.findViewById<AppCompatImageView>(ResourceIds.new_icon).visibility = View.GONE
        }
    }
}
