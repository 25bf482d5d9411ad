/*
 * Shows the selected report columns in a list that can be reordered by dragging, backed by
 * SelectedColumnsViewModel. During a drag, itemTouchOnMove moves items only inside the adapter.
 * The view model hears of the change once, through moveColumn, when the item is dropped. Tapping a
 * row opens ModifyColumnController for that column's id. Loading starts on attach and the view
 * model is disposed on detach, so each attach triggers a fresh load.
 */
package com.ralrolix.reports.columns

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.ColumnItem
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil

class ColumnOrderController : BaseController(), ItemTouchCallback {
    override fun getTitle(): String =
        requireContext().getString(R.string.sort_columns)
    override fun getLayoutId(): Int =
        R.layout.controller_order_columns
    private lateinit var viewModel: SelectedColumnsViewModel
    private val itemAdapter: ItemAdapter<ColumnItem> by lazy { ItemAdapter<ColumnItem>() }
    /**
     * Built with this controller as its callback, so the drag events arrive at itemTouchOnMove and
     * itemTouchDropped below.
     */
    private val dragCallback = SimpleDragCallback(this)
    private val itemTouchHelper = ItemTouchHelper(dragCallback)

    override fun setupView(view: View) {
        viewModel = viewModelProvider().get(SelectedColumnsViewModel::class.java)
        val adapter = FastAdapter.with<ColumnItem, ItemAdapter<ColumnItem>>(itemAdapter)
        adapter.withSelectable(true)
        adapter.withOnClickListener(object : OnClickListener<ColumnItem> {
            override fun onClick(v: View?, adapter: IAdapter<ColumnItem>, item: ColumnItem, position: Int): Boolean {
                // Returning true consumes the click, so FastAdapter's selection handling does not
                // act on it.
                router.pushController(ModifyColumnController(putArgs(ModifyColumnArgs(item.model.id))))
                return true
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recycler).addDivider()
        itemTouchHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.recycler))
        // Every emission replaces the adapter's whole list, which also undoes any drag order the
        // view model has not applied.
        viewModel.columnItems.observe(this) { itemAdapter.set(it) }
    }

    /**
     * Receives the positions that the drag callback reports for the finished drag and passes them
     * to the view model.
     */
    override fun itemTouchDropped(oldPosition: Int, newPosition: Int) {
        viewModel.moveColumn(oldPosition, newPosition)
    }

    /**
     * Invoked when an item should be moved from one position to another.
     * To notify the adapter that these items have been moved, return true from
     * within this function.
     *
     * @param oldPosition The old / current position of the element.
     * @param newPosition The new position of the element.
     * @return true if the adapter should be notified, otherwise false.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        // Moves the item only in the adapter's list, so the on-screen order can differ from the
        // view model until the drop.
        DragDropUtil.onMove(itemAdapter, oldPosition, newPosition)
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Pairs with dispose in onDetach, so the controller reloads whenever it is attached again.
        viewModel.loadColumns()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        viewModel.dispose()
    }
}
