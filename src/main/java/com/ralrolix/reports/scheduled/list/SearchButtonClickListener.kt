/*
 * Toggles the search box with the search icon: it closes the box if it is open and opens it
 * otherwise, and it swaps the icon between search and close. Open or closed is read from the
 * isSearchOpen flag that SearchToggleListener maintains.
 */
package com.ralrolix.reports.scheduled.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.ralrolix.reports.R
import com.ralrolix.reports.views.searchbox.SearchBox

class SearchButtonClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (view.findViewById<SearchBox>(R.id.search_box).isSearchOpen) {
            view.findViewById<SearchBox>(R.id.search_box).collapse()
            view.findViewById<AppCompatImageView>(R.id.toggle_search).setImageDrawable(
                view.context.resources.getDrawable(R.drawable.ic_search_dk_blue, view.context.theme)
            )
        } else {
            view.findViewById<SearchBox>(R.id.search_box).expand()
            view.findViewById<AppCompatImageView>(R.id.toggle_search).setImageDrawable(
                view.context.resources.getDrawable(R.drawable.ic_x_dk_blue, view.context.theme)
            )
        }
    }
}
