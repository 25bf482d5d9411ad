/*
 * Adds vertical-list dividers to a RecyclerView, drawn with the app's vertical_list_divider
 * drawable when it resolves, or else with DividerItemDecoration's default divider.
 */
package com.ralrolix.reports.selection

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.reports.R

/**
 * Adds a [RecyclerView] divider decoration to a [RecyclerView].
 */
fun RecyclerView.addDivider() {
    val dividerItemDecoration = DividerItemDecoration(
        context,
        DividerItemDecoration.VERTICAL
    )
    ContextCompat.getDrawable(context, R.drawable.vertical_list_divider)?.let {
        dividerItemDecoration.setDrawable(it)
    }
    addItemDecoration(dividerItemDecoration)
}
