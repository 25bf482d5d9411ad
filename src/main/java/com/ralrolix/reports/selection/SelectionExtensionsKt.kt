/*
 * Both extensions fetch the FastAdapter's SelectExtension and do nothing when none is registered.
 * deselectPositions clears the selection at the given positions, and selectAllItems selects the
 * items.
 */
package com.ralrolix.reports.selection

import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.select.SelectExtension

fun <Item : IItem<*, *>> IAdapter<Item>.deselectPositions(
    positions: List<Int>
) {
    val extension = fastAdapter.getExtension(SelectExtension::class.java)
    if (extension != null) {
        extension.deselect(positions)
    }
}

fun <Item : IItem<*, *>> IAdapter<Item>.selectAllItems() {
    val extension = fastAdapter.getExtension(SelectExtension::class.java)
    if (extension != null) {
        extension.select(true)
    }
}
