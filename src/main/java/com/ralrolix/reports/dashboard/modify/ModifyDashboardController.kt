/*
 * Shared base for the dashboard edit screens. It reads ModifyDashboardArgs from the bundle, builds
 * one DashboardEditViewModel from them, and reacts to that view model's state. The save menu item
 * calls viewModel.save(), and the outcome arrives later on stateLive. There, validation errors and
 * failures are reported and the menu is rebuilt. Success either replaces the back stack with the
 * library and the saved dashboard, or pops this screen. Subclasses must call super.setupView so
 * these observers are registered, and they supply their own layout and bindings.
 */
package com.ralrolix.reports.dashboard.modify

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.ralrolix.reports.R
import com.ralrolix.reports.dashboard3.DashboardArgs
import com.ralrolix.reports.dashboard3.DashboardController
import com.ralrolix.reports.dashboard2.DashboardLibraryController
import com.ralrolix.reports.dashboard.modify.DashboardEditViewModel.DashboardEditState
import com.ralrolix.reports.selection.ActionType
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireAppCompatActivity
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.showActionProgress
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.google.android.material.textfield.TextInputEditText

abstract class ModifyDashboardController(bundle: Bundle) : BaseController(bundle) {
    protected val args by argumentProperty<ModifyDashboardArgs>()

    /**
     * Lazy, so the view model is created on first use from the bundle's args; subclasses bind
     * their layouts to this same instance.
     */
    protected val viewModel by lazy {
        viewModelProvider(ReportFilterViewModelFactory(args))
            .get(DashboardEditViewModel::class.java)
    }

    override fun setupView(view: View) {
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
        viewModel.dashboardTitleValue.observe(this, Observer {
            setActionBarTitle(it)
        })
        viewModel.stateLive.observe(this, Observer {
            when (it) {
                is DashboardEditState.ValidationError -> {
                    // Rebuilding the menu re-inflates the save item, replacing the progress that
                    // onOptionsItemSelected put on it, so the user can try again.
                    requireAppCompatActivity().invalidateOptionsMenu()
                    when (it) {
                        is DashboardEditState.ValidationError.TitleMissing -> {
                            // The field is looked up by id on the current view, so a layout
                            // without title_input, or a missing view, simply shows no error.
                            this@ModifyDashboardController.view
                                ?.findViewById<TextInputEditText>(R.id.title_input)
                                ?.error = getStringResource(R.string.error_field_required)
                        }
                        is DashboardEditState.ValidationError.NoItemsAvailable -> {
                            Toast.makeText(
                                requireContext(), getStringResource(R.string.error_dashboard_no_report),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        is DashboardEditState.ValidationError.NoLocationSelected -> {
                            Toast.makeText(
                                requireContext(), getStringResource(R.string.error_dashboard_no_location),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    return@Observer
                }
                is DashboardEditState.DashboardEditResult -> {
                    when (it) {
                        is DashboardEditState.DashboardEditResult.Failed -> {
                            // Same menu rebuild as for validation errors, so the save item is
                            // usable again after a failed save or copy.
                            requireAppCompatActivity().invalidateOptionsMenu()
                            when (it.action) {
                                DashboardSaveMode.Copy -> {
                                    Toast.makeText(
                                        requireContext(), requireContext().getString(R.string.error_copy_dashboard),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                DashboardSaveMode.Save -> {
                                    Toast.makeText(
                                        requireContext(), requireContext().getString(R.string.error_save_dashboard),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            return@Observer
                        }
                        is DashboardEditState.DashboardEditResult.Success -> {
                            when (it.type) {
                                ActionType.EditOrCopy -> {
                                    Toast.makeText(
                                        requireContext(), requireContext().getString(R.string.success_save),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // After an edit or copy, the back stack becomes the library
                                    // with the saved dashboard (it.id) on top. Back from that
                                    // dashboard then lands in the library, not on this editor.
                                    router.setBackstack(
                                        listOf(
                                            RouterTransaction.with(DashboardLibraryController()),
                                            RouterTransaction.with(
                                                DashboardController(
                                                    DashboardArgs(it.id, false).putArgs()
                                                )
                                            )
                                        ),
                                        HorizontalChangeHandler()
                                    )
                                }
                                ActionType.CopyToLocation -> {
                                    Toast.makeText(
                                        requireContext(), requireContext().getString(R.string.success_copy),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Copying to locations only closes this screen, returning to
                                    // whatever lies beneath it.
                                    router.popController(this)
                                }
                                ActionType.TitleAndDescriprion -> {}
                            }
                            return@Observer
                        }
                    }
                    return@Observer
                }
                is DashboardEditState.GenericError -> {
                    Toast.makeText(
                        requireContext(), requireContext().getString(R.string.error_loading_dashboard),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Re-applies the current title on every attach, so the action bar shows it again whenever
        // this controller returns to the front.
        setActionBarTitle(viewModel.dashboardTitleValue.value)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Hides the keyboard whenever the view leaves the screen, however it leaves.
        hideKeyboard()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                hideKeyboard()
                item.showActionProgress(requireContext())
                // Clears an earlier title error before saving; a TitleMissing state sets it again
                // if the title still fails validation.
                view?.findViewById<TextInputEditText>(R.id.title_input)?.error = null
                // Nothing is returned here. The result arrives through stateLive and is handled by
                // the observer registered in setupView.
                viewModel.save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
