package com.ralrolix.reports.versions

import android.view.View
import app.data.mapper.ReportVersionItemViewModel
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportSummaryBinding

/**
 * showDivider is false only for the last version in the list.
 */
class ReportVersionItem(val model: ReportVersionItemViewModel, val showDivider: Boolean): c.g.a.v.a_2<ReportVersionItem, ReportVersionItem.ReportVersionViewHolder>() {

    override fun y(v: View): ReportVersionViewHolder = ReportVersionViewHolder(v)

    override fun b(): Int = R.layout.list_item_report_version

    override fun d(): Int = R.id.report_version_item_holder_id

    class ReportVersionViewHolder(private val rootView: View) : c.g.a.b_2.e_2<ReportVersionItem>(rootView) {
        private val binding: ReportSummaryBinding? = androidx.databinding.e_2.a(rootView)

        /**
         * This only ever hides the divider; P is what sets it visible again.
         */
        override fun M(item: ReportVersionItem, payloads: List<Any>) {
            binding?.setViewModel(item)

            if (!item.showDivider) {
                rootView.findViewById<View>(R.id.divider).visibility = View.GONE
            }
        }

        /**
         * Undoes both changes M makes: clears the bound item and restores the divider.
         */
        override fun P(item: ReportVersionItem) {
            binding?.setViewModel(null)
            rootView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }
    }
}
