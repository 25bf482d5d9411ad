/*
 * An EditText that lets its owning SearchBox consume the Back key before the soft keyboard handles
 * it.
 */
package com.ralrolix.reports.views.searchbox

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class SearchInput(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    private var searchBox: SearchBox? = null

    fun setSearchBox(searchBox: SearchBox) {
        this.searchBox = searchBox
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Acts only when the key is released, and only when a SearchBox is attached and reports
        // itself open; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            searchBox?.let {
                if (searchBox!!.isSearchOpen) {
                    searchBox!!.closeSearch()
                    return true
                }
            }

        }
        return super.onKeyPreIme(keyCode, event)
    }
}
