/*
 * Drawer navigation listener that returns false, leaving every navigation click unconsumed.
 */
package com.ralrolix.reports

import android.view.View

import com.mikepenz.materialdrawer.Drawer

object DisabledDrawerTouchListener: Drawer.OnDrawerNavigationListener {
    override fun onNavigationClickListener(clickedView: View?): Boolean {
        return false
    }
}
