/*
 * Base for report editing screens: it reads ModifyReportArgs from the bundle, gets a
 * ReportEditViewModel built from them, adds a save menu item and reacts to the view model's screen
 * state. Pressing save hides the keyboard, shows progress on the menu item and calls save. The
 * resulting SaveOutcome either shows an error and rebuilds the menu, or shows a toast and
 * navigates according to the action type. Subclasses must call super.setupView so the screen-state
 * observer and options menu are set up.
 */
package com.ralrolix.reports.edit

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.ralrolix.reports.R
import com.ralrolix.reports.edit.ReportEditViewModel.ScreenState
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.enummap.layout.ReportVisualizationArgs
import com.ralrolix.reports.selection.ActionType
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireAppCompatActivity
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.showActionProgress
import com.bluelinelabs.conductor.RouterTransaction

abstract class ModifyReportBaseController(bundle: Bundle) : BaseController(bundle) {
    protected val args: ModifyReportArgs by argumentProperty()
    /**
     * Lazy, so the arguments are read only on first use; the factory hands them to the new view
     * model.
     */
    protected val viewModel: ReportEditViewModel by lazy {
        viewModelProvider(
            ModifyReportViewModelFactory(
                args
            )
        ).get(ReportEditViewModel::class.java)
    }
    override fun setupView(view: View) {
        setHasOptionsMenu(true)
        viewModel.screenState.observe(this, Observer {
            // Used as an expression so that the when has to be exhaustive
            sequenceOf(
                when (it) {
                    is ScreenState.SaveOutcome -> when (it) {
                        is ScreenState.SaveOutcome.Failed -> {
                            // Invalidating the menu makes it be recreated through
                            // onCreateOptionsMenu, which inflates the save item again.
                            requireAppCompatActivity().invalidateOptionsMenu()

                            Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
                        }
                        is ScreenState.SaveOutcome.Success -> when (it.type) {
                            // Title and description saves and location copies both just close this
                            // screen after a toast.
                            ActionType.TitleAndDescriprion -> {
                                Toast.makeText(
                                    requireContext(), "Save successful", Toast.LENGTH_SHORT
                                ).show()
                                router.popController(this)
                            }
                            ActionType.CopyToLocation -> {
                                Toast.makeText(requireContext(), "Copy successful", Toast.LENGTH_SHORT).show()
                                router.popController(this@ModifyReportBaseController)
                            }
                            ActionType.EditOrCopy -> {
                                Toast.makeText(requireContext(), "Save successful", Toast.LENGTH_SHORT).show()
                                val targetVisualize =
                                putArgs(ReportVisualizationArgs(it.id))
                                        .let { args ->
                                            RouterTransaction.with(ReportParentController(args))
                                                .tag("ReportVisualizationController")
                                        }
                                // Keeps all but the top three backstack entries and appends the
                                // report visualization for the saved id: a backstack of five
                                // becomes its first two entries plus the visualization.
                                router
                                    .backstack.toMutableList().subList(0, router.backstackSize - 3)
                                    .apply {
                                        add(targetVisualize)
                                    }.let { controllers ->
                                        router.setBackstack(controllers, null) }
                            }
                        }
                    }
                    is ScreenState.LoadFailed -> {
                        // A load failure only shows a toast; the screen stays open.
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.error_loading_dashboard), Toast.LENGTH_SHORT
                        ).show()

                    }
                    else -> Unit
                }
            )
        })
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
            // Runs on every attach, including a return from a pushed controller, so no keyboard is
            // left open.
            hideKeyboard()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the save item as handled; any other item goes to the superclass.
        return when (item.itemId) {
            R.id.action_save -> {
                hideKeyboard()
                item.showActionProgress(requireContext())
                viewModel.save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
