package com.ralrolix.reports.selection

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.select.SelectExtension

fun <Item : IItem<*, *>> c.g.a.c_2<Item>.selectPositions(
    positions: List<Int>
) {
    // Does nothing if the adapter has no SelectExtension registered.
    val extension = fastAdapter.getExtension(SelectExtension::class.java)
    if (extension != null) {
        extension.s(positions)
    }
}

fun <Item : IItem<*, *>> c.g.a.c_2<Item>.enableSelectExtension() {
    // Does nothing when no SelectExtension is registered.
    val extension = fastAdapter.getExtension(SelectExtension::class.java)
    if (extension != null) {
        extension.B(true)
    }
}
