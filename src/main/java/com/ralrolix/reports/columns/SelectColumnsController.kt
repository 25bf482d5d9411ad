/*
 * Shows the report's column groups, each with a badge counting its columns already in the report,
 * and opens a multi-option selection screen for whichever group is tapped. The view model's groups
 * LiveData drives the list: GroupsObserver rebuilds every row on each change. The pushed screen
 * gets this controller as its target, and confirmed items come back through onSelectionConfirmed
 * to the view model's applySelection. setupView must run first because it assigns viewModel.
 */
package com.ralrolix.reports.columns

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reporting.GroupViewModel
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.MultiOptionSelectionArgs
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.isVisible
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.android.synthetic.main.list_item_column_group.view.*

class SelectColumnsController(args: Bundle) : BaseController(args), MultiOptionSelectionController.MultiOptionSelectionListener {

    // Reading this before setupView assigns it throws UninitializedPropertyAccessException, so
    // both the click handler and onSelectionConfirmed depend on setupView having run.
    private lateinit var viewModel: ColumnSelectionViewModel

    override fun getTitle(): String {
        return requireContext().getString(R.string.add_columns)
    }

    override fun getLayoutId() = R.layout.controller_select_columns

    override fun setupView(view: View) {
        viewModel = viewModelProvider().get(ColumnSelectionViewModel::class.java)

        val groupingsAdapter = FastItemAdapter<ColumnGroupItem>()
        // The row position goes straight to getGroupItems; rows keep the order of the observed
        // groups list because GroupsObserver maps that list in place.
        groupingsAdapter.withOnClickListener { _, _, groupItem, position ->
            val selectAllText = requireContext().getString(R.string.add_columns)
            val selectionController = MultiOptionSelectionController(MultiOptionSelectionArgs(
                viewModel.getGroupItems(position),
                true,
                selectAllText,
                groupItem.title
            ).putArgs())

            // The pushed screen gets this controller, which implements its listener interface, as
            // target, so confirmed items can reach onSelectionConfirmed.
            selectionController.targetController = this
            router.pushController(selectionController)

            // Returning true reports the click as consumed by this listener.
            true
        }
        with(view.findViewById<RecyclerView>(R.id.recycler)) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupingsAdapter
            addDivider()

        }

        // The controller is the lifecycle owner, so updates stop with its lifecycle; each emission
        // replaces the whole adapter contents.
        viewModel.groups.observe(this, GroupsObserver(groupingsAdapter))
    }

    override fun onSelectionConfirmed(result: List<BasicListItem>) {
        viewModel.applySelection(result)
    }

    private class GroupsObserver(val adapter: FastItemAdapter<ColumnGroupItem>) : Observer<List<GroupViewModel>> {
        override fun onChanged(groups: List<GroupViewModel>) {
            // Each group row shows how many of its columns are already in the report
            val groupItems = groups.map { ColumnGroupItem(it.name, it.columns.count { it.inReport }) }
            adapter.set(groupItems)
        }
    }

    class ColumnGroupItem(val title: String, val count: Int) : AbstractItem<ColumnGroupItem, ColumnGroupItem.ColumnGroupViewHolder>() {
        override fun getViewHolder(v: View) = ColumnGroupViewHolder(v)
        override fun getType() = R.id.list_item_column_grouping_id
        override fun getLayoutRes() = R.layout.list_item_column_group

        class ColumnGroupViewHolder(view: View) : FastAdapter.ViewHolder<ColumnGroupItem>(view) {
            override fun bindView(item: ColumnGroupItem, payloads: MutableList<Any>) {
                itemView.name.text = item.title
                // Both branches set visibility and text because view holders are recycled;
                // otherwise a row reused after showing 3 could keep that badge at count 0.
                if (item.count == 0) {
                    itemView.count.isVisible = false
                    itemView.count.text = null
                } else {
                    itemView.count.isVisible = true
                    itemView.count.text = item.count.toString()
                }
            }

            /**
             * Clears the texts so a recycled view shows no stale values before its next bindView.
             */
            override fun unbindView(item: ColumnGroupItem) {
                itemView.name.text = null
                itemView.count.text = null
            }
        }
    }
}
