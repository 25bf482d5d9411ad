/*
 * View helpers that take the view first: one shows or hides a loading bar from a loaded flag, the
 * other switches a view between GONE and VISIBLE.
 */
@file:JvmName("ViewUtilsKt")
package com.ralrolix.reports.selection

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar

fun setLoading(view: ContentLoadingProgressBar, loaded: Boolean) {
    if(loaded) {
        view.hide()
    } else {
        view.show()
    }

}

fun setHidden(view: View, hidden: Boolean) {
    view.visibility = when(hidden) {
        true -> View.GONE
        false -> View.VISIBLE
    }
}
