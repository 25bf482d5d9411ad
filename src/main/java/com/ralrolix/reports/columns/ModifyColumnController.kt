/*
 * Shows an edit screen for one report column, backed by a ColumnEditViewModel built from this
 * controller's ModifyColumnArgs. setupView has to run first, because it creates the view model,
 * binds the layout to it and wires the observers and buttons. Picking a column opens a
 * single-selection screen whose choice comes back through onItemSelected. The apply menu item
 * starts a save, and the save result either closes this screen or marks the name field.
 */
package com.ralrolix.reports.columns

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.NewNameBinding
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class ModifyColumnController(bundle: Bundle) :
    BaseController(bundle), SingleSelectionController.SelectionListener {
    private val args by argumentProperty<ModifyColumnArgs>()
    /**
     * This is assigned only in setupView, so onItemSelected and the apply action depend on
     * setupView having already run.
     */
    private lateinit var viewModel: ColumnEditViewModel
    override fun getTitle(): String =
        requireContext().getString(R.string.edit_columns)
    override fun getLayoutId(): Int =
        R.layout.controller_modify_column

    override fun setupView(view: View) {
        // Without this, onCreateOptionsMenu is never called and the apply action does not appear.
        setHasOptionsMenu(true)

        // The factory passes the args into the view model; the provider reuses an existing
        // instance for this owner instead of building a new one.
        viewModel = viewModelProvider(ModifyColumnViewModelFactory(args)).get(ColumnEditViewModel::class.java)

        // The view is inflated without data binding, so it is bound here; getBinding found no
        // binding and the typed name never reached the view model. The lifecycle owner lets
        // LiveData bound in the layout refresh the view.
        DataBindingUtil.bind<NewNameBinding>(view)?.apply {
            setViewModel(this@ModifyColumnController.viewModel)
            lifecycleOwner = this@ModifyColumnController
        }

        // The format field is shown only for a non-empty list, which also guarantees that
        // items.last() below has an element.
        viewModel.columns.observe(this, Observer { items ->
            if (items.isNotEmpty()) {
                view.findViewById<LabelView>(R.id.action_field_format).apply {
                    isVisible = true
                    // Show the selected column, or the last one when none is selected
                    val selectedItem = items.firstOrNull { it.isSelected }
                    // For columns A, B and C with none selected, the field shows C; with B
                    // selected, it shows B.
                    val value = selectedItem?.title ?: items.last().title
                    this.value = value
                    // Each emission replaces the listener, so a click always opens the list from
                    // the latest emission.
                    setOnClickListener {
                        router.pushController(
                            SingleSelectionController(
                                putArgs(
                                    SingleSelectionArgs(
                                        items,
                                        title = requireContext().getString(R.string.value)
                                    )
                                )
                            ).apply {
                                // Setting this controller as the target is how the choice made on
                                // the selection screen comes back through onItemSelected.
                                setTargetController(this@ModifyColumnController)
                            }
                        )
                    }
                }
            }
        })

        // When take() yields null, nothing happens; true closes this screen, and false marks the
        // name field as required.
        viewModel.saveResult.observe(this, Observer { event ->
            event.take()?.let { result ->
                when (result) {
                    true -> router.popController(this)
                    false -> {
                        view.findViewById<TextInputEditText>(R.id.new_name).error =
                            requireContext().getString(R.string.error_field_required)
                    }
                }
            }
        })

        view.findViewById<MaterialButton>(R.id.action_restore).setOnClickListener {
            viewModel.resetTitle()
        }

        view.findViewById<MaterialButton>(R.id.action_remove).setOnClickListener {
            // Only Removable deletes the column. Grouped and LastColumn show a dialog whose button
            // just dismisses it, and any other mode does nothing.
            when (viewModel.columnMode) {
                ColumnEditViewModel.ColumnMode.Grouped -> {
                    AlertDialog.Builder(requireContext()).apply {
                        setMessage(R.string.group_warning)
                        setPositiveButton("Okay") { _, _ -> }
                    }.show()
                }
                ColumnEditViewModel.ColumnMode.LastColumn -> {
                    AlertDialog.Builder(requireContext()).apply {
                        setPositiveButton("Okay") { _, _ -> }
                        setMessage("Can't remove last column")
                    }.show()
                }
                ColumnEditViewModel.ColumnMode.Removable -> viewModel.delete()
                else -> {
                }
            }
        }
    }

    /**
     * This is called back from the selection screen opened by the format field, and the chosen
     * item's id picks the column in the view model.
     */
    override fun onItemSelected(item: BasicListItem, position: Int) {
        viewModel.selectColumnById(item.id)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_apply, menu)
    }

    /**
     * Only the apply item is handled here. It hides the keyboard, asks the view model to save and
     * consumes the click, and the outcome arrives later through saveResult.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_apply) {
            hideKeyboard()
            viewModel.save()
            true
        } else super.onOptionsItemSelected(item)

    /**
     * The keyboard is hidden on every attach, not only on the first one.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        hideKeyboard()
    }
}
