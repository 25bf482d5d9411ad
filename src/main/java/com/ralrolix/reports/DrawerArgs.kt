/*
 * Carries the activity, toolbar and router that DrawerView.init needs to build and wire the
 * drawer.
 */
package com.ralrolix.reports

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Router

data class DrawerArgs(
        val activity: Activity,
        val toolbar: Toolbar,
        val router: Router
)
