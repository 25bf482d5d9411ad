/*
 * Shows a searchable, multi-select list of company users and hands the chosen ones back to the
 * target controller when Save is pressed. The view model's users LiveData fills itemAdapter, which
 * keeps items sorted by SelectedFirstComparator, and FastAdapter's SelectExtension tracks what is
 * picked. Each keystroke in the query field filters the adapter by name. The Save item is enabled
 * only while the picked ids differ from args.selected. setListener must supply a target that
 * implements CompanyUserSelectionListener, and onPrepareOptionsMenu must run before any selection
 * change, because the listener writes toggleMenuItem.
 */
package com.ralrolix.reports.sharing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.showActionProgress
import com.bluelinelabs.conductor.Controller
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItemAdapter
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.utils.ComparableItemListImpl

class CompanyUserSearchController(
    bundle: Bundle
) : BaseController(bundle) {

    /**
     * Sorts selected items ahead of unselected ones and treats two items in the same group as
     * equal. For example, (selected, unselected) gives -1 and (unselected, selected) gives 1.
     */
    object SelectedFirstComparator : Comparator<UserSelectionItem> {

        override fun compare(o1: UserSelectionItem, o2: UserSelectionItem): Int {
            //both selected - leave 'em where they are
            if (o1.isSelected && o2.isSelected) {
                return 0
            }
            //neither one selected - can't decide
            if (!o1.isSelected && !o2.isSelected) {
                return 0
            }
            //one is selected - it goes up top
            if (o1.isSelected && !o2.isSelected) {
                return -1
            }
            //two is selected - it goes up top
            return 1

        }
    }

    interface CompanyUserSelectionListener {

        fun onUsersSelected(ids: List<CompanyUserSelectionResult>)
    }

    /**
     * Read from the controller's bundle; args.selected holds the user ids that start out selected,
     * matched against model.id.
     */
    private val args: CompanyUserSearchArgs by argumentProperty()

    private val viewModel by lazy {
        viewModelProvider().get(CompanyUserSearchViewModel::class.java)
    }

    private val comparator = SelectedFirstComparator

    /**
     * Keeps the list ordered by the comparator; itemAdapter wraps it, so both set() and filtering
     * act on this sorted list.
     */
    private val itemListImpl by lazy { ComparableItemListImpl<UserSelectionItem>(comparator) }

    private val itemAdapter by lazy { ItemAdapter(itemListImpl) }

    /**
     * Keeps an item when its name contains the query, ignoring case; for example, "ann" matches
     * "Joanna".
     */
    private object UserQueryPredicate : IItemAdapter.Predicate<UserSelectionItem> {

        override fun filter(companyUserItemView: UserSelectionItem, sequence: CharSequence?): Boolean {
            return companyUserItemView.model.name.contains(
                sequence.toString(),
                ignoreCase = true
            )
        }
    }

    /**
     * The last query passed to the filter, kept so an unchanged text event does not filter again.
     */
    private var currentQuery = ""

    /**
     * Assigned in onPrepareOptionsMenu and written by the selection listener, so the menu must be
     * prepared before any selection changes.
     */
    private lateinit var toggleMenuItem: MenuItem

    override fun getLayoutId(): Int = R.layout.controller_user_search

    override fun getTitle(): String {
        return requireContext().getString(R.string.individuals)
    }

    override fun setupView(view: View) {
        setHasOptionsMenu(true)

        view.findViewById<AppCompatEditText>(ResourceIds.action_query).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Updates the clear button before the equality check, so its visibility follows the
            // text even when filtering is skipped.
            override fun onTextChanged(newQuery: CharSequence, start: Int, before: Int, count: Int) {
                val clearView = view.findViewById<AppCompatImageView>(ResourceIds.action_clear)
                when (newQuery.isNotEmpty()) {
                    true -> clearView.visibility = View.VISIBLE
                    else -> clearView.visibility = View.GONE
                }
                if (newQuery == currentQuery) return
                currentQuery = newQuery.toString()
                itemAdapter.filter(newQuery)
            }
        })

        // Enter and Search only hide the keyboard and consume the key, since filtering already
        // runs on every text change.
        view.findViewById<AppCompatEditText>(ResourceIds.action_query).setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_SEARCH -> {
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }

        // Clearing the text fires onTextChanged with an empty query, which hides this button and
        // filters with an empty string.
        view.findViewById<AppCompatImageView>(ResourceIds.action_clear).setOnClickListener {
            view.findViewById<AppCompatEditText>(ResourceIds.action_query).text?.clear()
        }

        // Stable ids and multi-select let several users be ticked at once, each tracked by
        // SelectExtension.
        val adapter = FastAdapter.with<UserSelectionItem, ItemAdapter<UserSelectionItem>>(itemAdapter).apply {
            setHasStableIds(true)
            withSelectable(true)
            withMultiSelect(true)
            withSelectionListener(object : ISelectionListener<UserSelectionItem> {

                override fun onSelectionChanged(item: UserSelectionItem?, selected: Boolean) {
                    // Compares id sets, so order and duplicates don't matter. With args.selected =
                    // [a, b], picking a and b disables Save; unticking b leaves {a}, which
                    // differs, so Save is enabled.
                    toggleMenuItem.isEnabled = args.selected.toSet() != (itemAdapter
                        .fastAdapter
                        .getExtension<SelectExtension<UserSelectionItem>>(SelectExtension::class.java)
                        ?.selectedItems ?: emptySet<UserSelectionItem>())
                        .map { it.model.id }.toSet()
                }
            })
        }

        // The predicate that itemAdapter.filter applies to each item together with the query.
        itemAdapter.itemFilter.withFilterPredicate(UserQueryPredicate)

        view.findViewById<RecyclerView>(ResourceIds.recyclerView).apply {
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                ).apply {
                    ContextCompat.getDrawable(
                        requireContext(), R.drawable.vertical_list_divider
                    )?.let { setDrawable(it) }
                }
            )
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // Drops earlier observers owned by this controller so that running setupView again does
        // not stack duplicate observers.
        viewModel.users.removeObservers(this)
        viewModel.users.observe(this, Observer {
            // Marks the items whose ids appear in args.selected before they are added, and
            // re-applies the comparator so those items sort to the top.
            if (args.selected.isNotEmpty()) {
                it.forEach { item ->
                    if (args.selected.contains(item.model.id)) {
                        item.withSetSelected(true)
                    }
                }
                itemListImpl.withComparator(comparator)
            }
            // Replaces the adapter's whole content with the newly emitted list.
            itemAdapter.set(it)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        hideKeyboard()
    }

    /**
     * The bounds make the target both a Controller and a listener, so the cast in
     * onOptionsItemSelected holds; returns this controller for chaining.
     */
    fun <T> setListener(targetController: T): Controller where T : Controller, T : CompanyUserSelectionListener = apply {
        super.setTargetController(targetController)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // Shows progress on Save, then collects the selected items; if no SelectExtension
                // is found, the listener gets an empty list.
                item.showActionProgress(requireContext())
                val selection = itemAdapter
                    .fastAdapter
                    .getExtension<SelectExtension<UserSelectionItem>>(SelectExtension::class.java)
                    ?.selectedItems
                    ?.toList() ?: emptyList()
                (targetController as CompanyUserSelectionListener)
                    .onUsersSelected(
                        selection.map { result ->
                            CompanyUserSelectionResult(
                                id = result.model.id,
                                name = result.model.name
                            )
                        }
                    )
                // Leaves the screen only after the listener has received the selection.
                router.popController(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Save starts disabled each time the menu is prepared, until the selection listener enables
     * it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        toggleMenuItem = menu.findItem(R.id.action_save)
        toggleMenuItem.isEnabled = false
    }
}
