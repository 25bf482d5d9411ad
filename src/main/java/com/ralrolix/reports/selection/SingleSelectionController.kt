/*
 * Shows the items from its arguments as a list, lets the user pick one, reports that item and the
 * callback key to a target controller, then pops itself. The arguments come from the bundle
 * through argumentProperty. Each item is wrapped as a SelectableItem carrying its saved selection,
 * and FastAdapter keeps one item selected with no deselection. setTargetController has to be
 * called before any selection reaches the listener.
 */
package com.ralrolix.reports.selection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.reports.R

class SingleSelectionController(
    bundle: Bundle
) : FastAdapterController<SelectableItem>(bundle = bundle) {

    private val arguments by argumentProperty<SingleSelectionArgs>()
    /**
     * If this is not set through setTargetController, the first selection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SelectionListener

    override fun getLayoutId(): Int =
        R.layout.controller_single_option_selection

    override fun getTitle(): String? =
        arguments.title

    override fun setupView(view: View) {
        with(view.findViewById<RecyclerView>(R.id.recycler)) {
            setupRecyclerView(this)
        }

        with(view.findViewById<RecyclerView>(R.id.recycler)) {
            adapter = createFastAdapter()
                .apply {
                    withSelectable(true)
                    withSelectWithItemUpdate(true)
                    // Tapping the item that is already selected does not clear it.
                    withAllowDeselection(false)

                    // Only enabled items reach the pop call. Disabled items' clicks are consumed;
                    // enabled ones go on to the selection listener below.
                    withOnPreClickListener { view, iAdapter, item, position ->
                        if (item.isEnabled) {
                            this@SingleSelectionController.router.popController(this@SingleSelectionController)
                        }
                        !item.isEnabled
                    }

                    withSelectionListener { item, status ->
                        if (status && item != null) {
                            listener.onItemSelected(item.model, arguments.callbackKey)
                            this@SingleSelectionController.router.popController(this@SingleSelectionController)
                        }
                    }
                }
        }

        // Runs inside setupView, so the list is rebuilt each time the view is created. Items
        // flagged isSelected in the arguments start out selected.
        getItemAdapter().set(arguments.items.map {
            SelectableItem(it)
                .also { item ->
                    item.withSetSelected(it.isSelected)
                }
        })
    }

    /**
     * The bounds require a target that is both a Controller and a SelectionListener. It returns
     * this so the call can be chained.
     */
    fun <T> setTargetController(targetController: T): com.bluelinelabs.conductor.Controller
            where T : com.bluelinelabs.conductor.Controller,
                  T : SelectionListener {
        listener = targetController
        return this
    }

    interface SelectionListener {
        fun onItemSelected(item: BasicListItem, callbackKey: Int)
    }
}
