/*
 * Shows a checklist of options from parcelled arguments and returns the chosen ones to a target
 * controller. setupView builds a multi-select adapter seeded with each option's initial selection
 * and lockability. A selection listener then keeps the confirm menu item and the optional
 * select-all button in step with it. The confirm item is enabled only while the selected ids
 * differ from the initial ones, and tapping it hands the selected models to the target and pops
 * this controller.
 */
package com.ralrolix.reports.selection

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.reports.R
import com.bluelinelabs.conductor.Controller
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.select.SelectExtension

class MultiOptionSelectionController(bundle: Bundle) :
    FastAdapterController<SelectableItem>(bundle) {


    /**
     * Supplies the items, title, menu type and select-all settings used throughout.
     */
    private val arguments: MultiOptionSelectionArgs by argumentProperty()

    /**
     * True while the select-all button should select, and false once every item is selected, so
     * the button deselects.
     */
    private var selectAll = true
    /**
     * Set in onPrepareOptionsMenu and enabled or disabled by the selection listener.
     */
    private lateinit var toggleMenuItem: MenuItem


    override fun getLayoutId(): Int = R.layout.controller_multi_option_selection


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Apply and Save inflate different menus, and onPrepareOptionsMenu looks up the matching
        // action id.
        when (arguments.menuType) {
            MenuType.Apply -> {
                inflater.inflate(R.menu.menu_apply, menu)
            }
            MenuType.Save -> {
                inflater.inflate(R.menu.menu_save, menu)
            }
        }
    }

    /**
     * The bounds make the target implement MultiOptionSelectionListener, which
     * onOptionsItemSelected casts it to when confirming.
     */
    fun <T> withTargetController(targetController: T): Controller
            where T : Controller, T : MultiOptionSelectionListener {
        setTargetController(targetController)
        return this
    }

    override fun getTitle(): String {
        return arguments.title
    }

    override fun setupView(view: View) {
        // Starts in select mode if any option begins unselected; for example, two of three
        // selected gives true.
        selectAll = arguments.items.any { !it.isSelected }
        setHasOptionsMenu(true)

        view.findViewById<RecyclerView>(R.id.recycler).apply {
            setupRecyclerView(this)
        }

        val fastAdapter = createFastAdapter().apply {
            // Selection options of the adapter
            withSelectable(true)
            withMultiSelect(true)
            // Rebinds the row on each selection change so its checked state is redrawn.
            withSelectWithItemUpdate(true)

            // Warns about items that can't be toggled and consumes their click
            withOnPreClickListener { _, _, item, _ ->
                if (!item.isSelectable) {
                    val alertBuilder = AlertDialog.Builder(requireContext())
                    alertBuilder.setMessage(item.model.deselectionWarning)
                    alertBuilder.setPositiveButton(R.string.okay, NoOpClickListener)
                    alertBuilder.show()
                }
                // Returning true consumes the click, so a locked item keeps its selection, while
                // selectable items go on to normal toggling.
                !item.isSelectable
            }

            // Enables the confirm action only when the selection differs from the initial one
            withSelectionListener(object : ISelectionListener<SelectableItem> {
                override fun onSelectionChanged(item: SelectableItem?, selected: Boolean) {
                    // Compares id sets, so order is ignored, and a missing select extension counts
                    // as an empty selection; for example, initial {a,b} against current {b,a}
                    // keeps the item disabled.
                    toggleMenuItem.isEnabled = arguments.items
                        .filter { it.isSelected }
                        .map { it.id }
                        .toSet() != itemAdapter.fastAdapter.getExtension<SelectExtension<SelectableItem>>(SelectExtension::class.java)
                        ?.selectedItems
                        ?.map { it.model.id }
                        ?.toSet() ?: emptySet<String>()

                    if (arguments.showSelectAll) {
                        if (selected) {
                            // A size of -1 when the extension is missing never matches the item
                            // count; for example, 3 of 3 selected switches the button to Deselect
                            // All, and any deselection switches it back.
                            if (itemAdapter.fastAdapter.getExtension<SelectExtension<SelectableItem>>(SelectExtension::class.java)?.selections?.size
                                    ?: -1
                                == itemAdapter.adapterItemCount
                            ) {
                                selectAll = false
                            }
                        } else {
                            selectAll = true
                        }
                        refreshSelectButton()
                    }
                }
            })
        }

        view.findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = fastAdapter
        }

        // Each option keeps its initial selection, and options with canDeselect false become
        // unselectable, so clicks on them reach the warning above.
        itemAdapter.set(arguments.items.map { SelectableItem(it).also { i ->
            i.withSetSelected(it.isSelected)
            i.withSelectable(it.canDeselect)
        }})

        if (arguments.showSelectAll) {
            view.findViewById<ConstraintLayout>(R.id.select_all_container).apply {
                visibility = View.VISIBLE
            }

            view.findViewById<AppCompatTextView>(R.id.label_select_all).apply {
                text = arguments.selectAllTitle
            }
            view.findViewById<MaterialButton>(R.id.button_select_all).apply {
                setOnClickListener {
                    // selectAll picks the direction; deselecting spares locked items, so with item
                    // 0 locked among three, only positions 1 and 2 are cleared.
                    if (selectAll) {
                        itemAdapter.selectAllItems()
                    } else {
                        // Positions of the items that can be toggled
                        itemAdapter.deselectPositions(itemAdapter.adapterItems.mapIndexed { index, selectableItem ->
                            if (selectableItem.isSelectable) {
                                index
                            } else null
                        }.toList().mapNotNull { it })
                    }
                }
            }
            // Posted so the label is set after setupView returns, reflecting the initial selectAll
            // value.
            view.post {
                refreshSelectButton()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_apply, R.id.action_save -> {
                item.showActionProgress(requireContext())
                (targetController as MultiOptionSelectionListener).onSelectionConfirmed(
                    itemAdapter.fastAdapter.getExtension<SelectExtension<SelectableItem>>(SelectExtension::class.java)
                        ?.selectedItems
                        ?.toList()
                        ?.map { it.model } ?: emptyList()
                )
                router.popController(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Starts disabled each time the menu is prepared, and only a selection that differs from
        // the initial set enables it.
        toggleMenuItem = when (arguments.menuType) {
            MenuType.Apply -> menu.findItem(R.id.action_apply)
            MenuType.Save -> menu.findItem(R.id.action_save)
        }.apply {
            isEnabled = false
        }
    }

    private fun refreshSelectButton() {
        view?.let {
            it.findViewById<MaterialButton>(R.id.button_select_all)?.apply {
                text = if (selectAll) "Select All" else "Deselect All"
            }
        }
    }


    /**
     * Receives the models of the selected items when the confirm action is chosen.
     */
    interface MultiOptionSelectionListener {
        fun onSelectionConfirmed(items: List<BasicListItem>)
    }
}
