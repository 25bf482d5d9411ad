/*
 * Shows one top-list row through data binding: the holder binds its item view once when it is
 * created, and on each bind passes the whole TopListItem, not just its model, to the binding as
 * the view model.
 */
package com.ralrolix.reports.dashboard4

import android.view.View
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportTextBaseBinding
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.FastAdapter
import androidx.databinding.DataBindingUtil

class TopListItem(val model: DashboardTopListIemViewModel): AbstractItem<TopListItem, TopListItem.TopListHolder>() {

    override fun getViewHolder(v: View): TopListHolder = TopListHolder(v)

    override fun getLayoutRes(): Int = R.layout.list_item_top_list

    override fun getType(): Int = R.id.dashboard_top_list_holder_id

    class TopListHolder(view: View) : FastAdapter.ViewHolder<TopListItem>(view) {
        private val binding: ReportTextBaseBinding? = DataBindingUtil.bind(itemView)

        override fun bindView(item: TopListItem, payloads: MutableList<Any>) {
            binding?.setViewModel(item)
        }

        override fun unbindView(item: TopListItem) {
            // Setting null on unbind leaves the binding holding no reference to the old item while
            // the row waits for reuse.
            binding?.setViewModel(null)
        }
    }

}
