/*
 * Builds a BasicListItem from the receiver string and the argument, in that order.
 */
package com.ralrolix.reports.selection

fun String.createSelectableItem(that: String): BasicListItem {
    return BasicListItem(this, that)
}
