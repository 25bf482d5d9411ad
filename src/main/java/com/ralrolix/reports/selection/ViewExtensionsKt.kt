/*
 * Reads or sets a View's visibility as a Boolean. Setting false uses GONE, and INVISIBLE also
 * reads as false.
 */
package com.ralrolix.reports.selection

import android.view.View

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
