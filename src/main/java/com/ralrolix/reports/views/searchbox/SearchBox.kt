package com.ralrolix.reports.views.searchbox

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.R.styleable as StyleableIds

/**
 * Hosts a SearchInput and a clear button. It reports text changes to the query listener and focus
 * or expand state to the visibility listener.
 */
class SearchBox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var rootView: View? = null // Custom view of search box
    private var lastQuery: String? = null // Text that was inside the search text input before apply.

    /**
     * SearchInput reads this on Back to decide whether to consume the key.
     */
    var isSearchOpen: Boolean = false // Current state of the search: Opened or Closed
    
    private var queryListener: SearchQueryListener? = null
    private var visibilityListener: SearchBoxVisibilityListener? = null

    interface SearchQueryListener {
        fun onQueryTextChanged(query: String)
    }

    interface SearchBoxVisibilityListener {
        fun onSearchOpening()
        fun onSearchClosed()
    }

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        rootView = inflate(context, R.layout.search_box_view, this)

        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleableIds.SearchBox, 0, 0)
            // Index 0 is the background resource and index 1 the height in pixels. A missing
            // height gives 0, so the frame starts collapsed.
            findViewById<FrameLayout>(ResourceIds.frameView).setBackgroundResource(a.getResourceId(0, 0))
            val params = findViewById<FrameLayout>(ResourceIds.frameView).layoutParams
            params.height = a.getDimensionPixelSize(1, 0)
            findViewById<FrameLayout>(ResourceIds.frameView).layoutParams = params
            a.recycle()
        }

        val searchInput = rootView!!.findViewById<SearchInput>(ResourceIds.query)
        // Back-reference so the input can close the search on Back.
        searchInput.setSearchBox(this)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateQuery(s)
            }
        })
        // Gaining focus notifies and shows the keyboard; losing focus only hides it.
        searchInput.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus)
                    onSearchOpened()
                else
                    closeSearch()
            }
        }
        // Starts unfocused so the keyboard stays hidden until expand() requests focus at the end
        // of its animation.
        searchInput.clearFocus()

        rootView!!.findViewById<AppCompatImageButton>(ResourceIds.action_clear).setOnClickListener {
            // Clearing fires onTextChanged, so the listener receives an empty query and the clear
            // button hides.
            rootView!!.findViewById<SearchInput>(ResourceIds.query).text?.clear()
        }
    }

    /**
     * Update search text query and provide it to listener.
     *
     * @param query the new text.
     */
    private fun updateQuery(query: CharSequence) {
        // Clear-button visibility is updated on every change, before duplicate queries are
        // skipped.
        if (hasQuery())
            rootView!!.findViewById<AppCompatImageButton>(ResourceIds.action_clear).visibility = View.VISIBLE
        else
            rootView!!.findViewById<AppCompatImageButton>(ResourceIds.action_clear).visibility = View.GONE
        if (query.toString() == lastQuery) return
        if (queryListener != null && query != lastQuery)
            queryListener!!.onQueryTextChanged(query.toString())
        // Stored as a String snapshot because the Editable is mutated in place.
        lastQuery = query.toString()
    }

    /**
     * Return `true` if query is not empty, `false` otherwise.
     *
     * @return Does the search view have query?
     */
    private fun hasQuery(): Boolean {
        return query.isNotEmpty()
    }

    /**
     * Returns query string from search text view.
     *
     * @return query string.
     */
    val query: CharSequence
        get() = rootView!!.findViewById<SearchInput>(ResourceIds.query).text!!

    /**
     * Expands search box.
     */
    fun expand() {
        val layout = findViewById<FrameLayout>(ResourceIds.frameView)
        val targetHeight = rootView!!.context.resources.getDimensionPixelSize(R.dimen.search_height)

        // Animates from the frame's current measured height.
        SearchBoxAnimator.animateHeight(layout, animDuration, targetHeight, rootView!!.findViewById<SearchInput>(ResourceIds.query), visibilityListener)
    }

    /**
     * Collapses search box.
     */
    fun collapse() {
        val layout = findViewById<FrameLayout>(ResourceIds.frameView)
        // On collapse, the animator clears the text, notifies onSearchClosed, then drops focus.
        val targetHeight = 0
        SearchBoxAnimator.animateHeight(layout, animDuration, targetHeight, rootView!!.findViewById<SearchInput>(ResourceIds.query), visibilityListener)
    }

    /**
     * Set listener for search box visibility
     *
     * @param listener listener for search box visibility
     *
     * @return this
     */
    fun setVisibilityListener(listener: SearchBoxVisibilityListener): SearchBox {
        visibilityListener = listener
        return this
    }

    /**
     * Set hint for search text view.
     *
     * @param hint the hint text.
     * @return this
     */
    fun setHint(hint: String): SearchBox {
        rootView!!.findViewById<EditText>(ResourceIds.query).hint = hint
        return this
    }

    /**
     * Sets listener for changing query text.
     *
     * @param listener the query listener which will be called if the text in search field is changed.
     * @return this
     */
    fun setQueryListener(listener: SearchQueryListener): SearchBox {
        queryListener = listener
        return this
    }

    /**
     * Triggers when the search input gains focus.
     */
    private fun onSearchOpened() {
        // During expand this can follow the animator's own onSearchOpening call, so listeners may
        // see it twice.
        if (visibilityListener != null)
            visibilityListener!!.onSearchOpening()
        showKeyboard()
    }

    /**
     * Launch the keyboard for writing the search text.
     */
    private fun showKeyboard() {
        if (!isInEditMode) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(rootView!!.findViewById(ResourceIds.query), 0)
            // Requested for the input first, then for the box itself.
            imm.showSoftInput(this, 0)
        }
    }

    /**
     * Closes search in the SearchBox by hiding the keyboard.
     */
    fun closeSearch() {
        hideKeyboard()
    }

    /**
     * Hides keyboard
     */
    private fun hideKeyboard() {
        if (!isInEditMode) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the window token, so it works whichever view holds focus.
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    companion object {

        /**
         * Duration in milliseconds, shared by expand and collapse.
         */
        private val animDuration = 300
    }
}
