/*
 * Copies the search box's close and open callbacks into its isSearchOpen flag, which both the
 * toggle button and the query listener read.
 */
package com.ralrolix.reports.scheduled.list

import android.view.View
import com.ralrolix.reports.R
import com.ralrolix.reports.views.searchbox.SearchBox

class SearchToggleListener(private val view: View) : SearchBox.SearchBoxVisibilityListener {
    override fun onSearchClosed() {
        view.findViewById<SearchBox>(R.id.search_box).isSearchOpen = false
    }

    override fun onSearchOpening() {
        view.findViewById<SearchBox>(R.id.search_box).isSearchOpen = true
    }
}
