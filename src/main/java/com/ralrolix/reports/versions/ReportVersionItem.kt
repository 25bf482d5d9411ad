/*
 * Wraps one report version as a FastAdapter list row, binding it into a data-bound layout and
 * hiding the row's divider when showDivider is false. The holder restores the divider on unbind,
 * so a recycled view starts clean.
 */
package com.ralrolix.reports.versions

import android.view.View
import app.data.mapper.ReportVersionItemViewModel
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportSummaryBinding
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class ReportVersionItem(val model: ReportVersionItemViewModel, val showDivider: Boolean): AbstractItem<ReportVersionItem, ReportVersionItem.ReportVersionViewHolder>() {

    override fun getViewHolder(v: View): ReportVersionViewHolder = ReportVersionViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.list_item_report_version

    override fun getType(): Int = R.id.report_version_item_holder_id

    class ReportVersionViewHolder(private val rootView: View) : FastAdapter.ViewHolder<ReportVersionItem>(rootView) {
        private val binding: ReportSummaryBinding? = androidx.databinding.DataBindingUtil.bind(rootView)

        override fun bindView(item: ReportVersionItem, payloads: List<Any>) {
            // The layout variable receives the whole item, not just model.
            binding?.setViewModel(item)

            if (!item.showDivider) {
                rootView.findViewById<View>(R.id.divider).visibility = View.GONE
            }
        }

        override fun unbindView(item: ReportVersionItem) {
            binding?.setViewModel(null)
            // Recycled rows are reused for other items, so a divider hidden in bindView must be
            // shown again here.
            rootView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }
    }
}
