/*
 * Replaces a menu item's action view with a small ProgressBar that has 32 pixels of right padding.
 */
package com.ralrolix.reports.selection

import android.content.Context
import android.view.MenuItem
import android.widget.ProgressBar

fun MenuItem.showActionProgress(context: Context) {
    val progressbar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
    progressbar.setPadding(0, 0, 32, 0)

    actionView = progressbar
}
