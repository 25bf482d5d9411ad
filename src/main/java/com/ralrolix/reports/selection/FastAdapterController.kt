/*
 * Base class for controllers that show a FastAdapter list backed by a single ItemAdapter. It gives
 * subclasses that adapter, a factory for the FastAdapter and a shared RecyclerView setup.
 */
package com.ralrolix.reports.selection

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class FastAdapterController<Item : com.mikepenz.fastadapter.IItem<*, *>>(bundle: Bundle) : BaseController(bundle) {

    @JvmField protected val itemAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter<Item>()

    /**
     * Each call builds a new FastAdapter over the same itemAdapter, so items set there appear in
     * whichever FastAdapter is attached.
     */
    protected open fun createFastAdapter(): com.mikepenz.fastadapter.FastAdapter<Item> =
        com.mikepenz.fastadapter.FastAdapter.with(itemAdapter)

    fun getItemAdapter(): com.mikepenz.fastadapter.adapters.ItemAdapter<Item> =
        itemAdapter

    /**
     * Sets a vertical linear layout and a divider. It does not set the adapter.
     */
    protected fun setupRecyclerView(view: RecyclerView) {
        view.addDivider()
        view.layoutManager = LinearLayoutManager(view.context)
    }
}
