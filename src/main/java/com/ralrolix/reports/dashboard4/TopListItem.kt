package com.ralrolix.reports.dashboard4

import android.view.View
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportTextBaseBinding
import c.g.a.v.a_2
import c.g.a.b_2.e_2

class TopListItem(val model: DashboardTopListIemViewModel): a_2<TopListItem, TopListItem.TopListHolder>() {

    override fun y(v: View): TopListHolder = TopListHolder(v)

    override fun b(): Int = R.layout.list_item_top_list

    override fun d(): Int = R.id.dashboard_top_list_holder_id

    class TopListHolder(view: View) : e_2<TopListItem>(view) {
        /**
         * The binding is declared nullable, so every access goes through a safe call that does
         * nothing when it is absent.
         */
        private val binding: ReportTextBaseBinding? = androidx.databinding.e_2.a(itemView)

        override fun M(item: TopListItem, payloads: MutableList<Any>) {
            binding?.viewModel = item
        }

        override fun P(item: TopListItem) {
            // Clearing the view model keeps the recycled row from holding its last entry.
            binding?.viewModel = null
        }
    }

}
