package com.ralrolix.reports.selection

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item is bound to c.g.a.l_2, and every adapter and the item list share that type.
 */
abstract class FastAdapterController<Item : c.g.a.l_2<*, *>>(bundle: Bundle) : BaseController(bundle) {

    /**
     * Created once per controller. Any fast adapter built by createFastAdapter wraps this same
     * instance, so items added through getItemAdapter show in it.
     */
    private val itemAdapter = c.g.a.s.a_2<Item>()

    protected open fun createFastAdapter(): c.g.a.b_2<Item> =
        c.g.a.b_2.u0(itemAdapter)

    fun getItemAdapter(): c.g.a.s.a_2<Item> =
        itemAdapter

    protected fun setupRecyclerView(view: RecyclerView) {
        view.addDivider()
        view.layoutManager = LinearLayoutManager(view.context)
    }
}
