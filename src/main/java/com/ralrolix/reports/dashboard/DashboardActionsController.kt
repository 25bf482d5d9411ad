/*
 * Shows the action sheet for one dashboard, whose id comes from the bundle arguments, and turns
 * each button into a navigation step or a view model call. The view model is built lazily from
 * those arguments when setupView first uses it, and it is bound to the footer layout. Results come
 * back through two LiveData streams of one-shot values. The action state closes screens after an
 * action finishes, while the load state shows a toast and re-enables the button that was disabled
 * when its action started. Share, edit and the copy buttons push other controllers that carry the
 * same dashboard id.
 */
package com.ralrolix.reports.dashboard

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.reporting.ReportKind
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.EditFooterBinding
import com.ralrolix.reports.dashboard.modify.CopyLocationController
import com.ralrolix.reports.dashboard.modify.ModifyDashboardArgs
import com.ralrolix.reports.dashboard.modify.ReportSelectionController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.logEvent
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.ralrolix.reports.sharing.SharingArgs
import com.ralrolix.reports.sharing.SharingOptionsController
import com.bluelinelabs.conductor.RouterTransaction
import com.ralrolix.reports.dashboard.DashboardViewModel as DashboardActionsViewModel

class DashboardActionsController(bundle: Bundle) : BaseController(bundle) {

    /**
     * Arguments for this screen come through this delegate, and args.id is the dashboard that
     * every action and every pushed screen refers to.
     */
    private val argsDelegate = argumentProperty<DashboardActionsArgs>()
    private val args by argsDelegate

    /**
     * The view model is created on first access, so the factory only gets args once the controller
     * holds its bundle; the binding in setupView is what first triggers it.
     */
    private val viewModelLazy = lazy {
        viewModelProvider(
                DashboardViewModelFactory(args)
        ).get(DashboardActionsViewModel::class.java)
    }
    private val viewModel by viewModelLazy

    @SuppressLint("SetTextI18n")
    override fun setupView(view: View) {
        // If bind yields null, the view model is not set, but the click
        // handlers below are still attached.
        DataBindingUtil.bind<EditFooterBinding>(view)?.run {
            setViewModel(this@DashboardActionsController.viewModel)
            setLifecycleOwner(this@DashboardActionsController)
        }

        // Keeps the action bar title in step with the title held by the view model.
        viewModel.getTitle().observe(this, Observer { setActionBarTitle(it) })
        // take() may yield null, which does nothing. A deleted dashboard is left for the screen
        // below it (the library at the root), which the delete has already refreshed.
        viewModel.getActionState().observe(this, Observer { oneTime ->
            oneTime.take()?.also { state ->
                when (state) {
                    // Loading removes this controller specifically, even if another controller has
                    // been pushed above it.
                    DashboardActionState.Loading -> {
                        router.popController(this@DashboardActionsController)
                    }
                    // Favorite pops whichever controller is currently on top of the router.
                    DashboardActionState.Favorite -> {
                        router.popCurrentController()
                    }
                    DashboardActionState.Delete -> {
                        router.popToRoot()
                    }
                }
            }
        })
        // Each value on this stream names the action whose message should be shown, and the case
        // chosen picks both the toast text and the button to re-enable.
        viewModel.getLoadState().observe(this, Observer { oneTime ->
            oneTime.take()?.also { state ->
                when (state) {
                    DashboardActionState.Loading -> {
                        Toast
                                .makeText(
                                        requireContext(),
                                        requireContext().getString(R.string.error_loading_dashboard),
                                        Toast.LENGTH_SHORT
                                )
                                .apply { show() }
                    }
                    DashboardActionState.Favorite -> {
                        Toast
                                .makeText(
                                        requireContext(),
                                        requireContext().getString(R.string.error_favorite_dashboard),
                                        Toast.LENGTH_SHORT
                                )
                                .apply { show() }
                        // Re-enables the favorite button that was disabled at click time, so the
                        // toggle can be tried again.
                        view.findViewById<AppCompatButton>(R.id.action_favorite).isEnabled = true
                    }
                    DashboardActionState.Delete -> {
                        Toast
                                .makeText(
                                        requireContext(),
                                        requireContext().getString(R.string.error_delete_dashboard),
                                        Toast.LENGTH_SHORT
                                )
                                .apply { show() }
                        // Re-enables the delete button that was disabled in the dialog's confirm
                        // handler.
                        view.findViewById<AppCompatButton>(R.id.action_delete).isEnabled = true
                    }
                }.also { }
            }
        })
        // Share opens the sharing options for this dashboard, with the report kind given as
        // Dashboard.
        view.findViewById<AppCompatButton>(R.id.action_share).setOnClickListener {
            router.pushController(
                    RouterTransaction.with(
                            SharingOptionsController(SharingArgs(args.id, ReportKind.Dashboard).putArgs())
                    ).apply { withPrimaryTransitions() }
            )
        }
        view.findViewById<AppCompatButton>(R.id.action_favorite).setOnClickListener {
            // The button stays disabled until the load state re-enables it or the action state
            // leaves the screen, which blocks repeated toggles while one is pending.
            it.isEnabled = false
            viewModel.toggleFavorite()
        }
        // These four buttons share one listener, which picks the destination screen by view id.
        view.findViewById<AppCompatButton>(R.id.action_edit).setOnClickListener(actionClickListener)
        view.findViewById<AppCompatButton>(R.id.action_company).setOnClickListener(actionClickListener)
        view.findViewById<AppCompatButton>(R.id.action_copy).setOnClickListener(actionClickListener)
        view.findViewById<AppCompatButton>(R.id.action_copy_to_another_location).setOnClickListener(actionClickListener)
        // Delete asks for confirmation first, and nothing reaches the view model unless the
        // positive button is pressed.
        view.findViewById<AppCompatButton>(R.id.action_delete).setOnClickListener { deleteButton ->
            // title, message, cancel and confirm buttons of the delete confirmation dialog
            AlertDialog.Builder(view.context).apply {
                // resources is nullable on the controller, so when it is missing the dialog gets
                // null text instead of a lookup on null.
                setTitle(resources?.getString(R.string.delete_dashboard))
                setMessage(resources?.getString(R.string.delete_dashboard_dialog_body))
                // With a null listener, the cancel button only dismisses the dialog.
                setNegativeButton(resources?.getString(R.string.cancel), null)
                setPositiveButton(resources?.getString(R.string.delete_dashboard),
                        DialogInterface.OnClickListener { _, _ ->
                            deleteButton.isEnabled = false
                            // The delete button stays disabled until the load state reports a
                            // Delete result.
                            viewModel.deleteDashboard()
                        }
                )
            }.create().show()
        }
    }

    override fun getLayoutId(): Int {
        // setupView looks up each action button by id in this layout and uses the result without a
        // null check.
        return R.layout.controller_dashboard_actions
    }

    /**
     * Edit, copy as mine and copy as company all open ReportSelectionController, each with
     * different ModifyDashboardArgs flags, while copy to another location opens
     * CopyLocationController. Only the two copy paths that log do so, with an event label naming
     * the kind of copy.
     */
    private val actionClickListener = View.OnClickListener { view ->
        val destination = when (view.id) {
            R.id.action_edit -> {
                ReportSelectionController(ModifyDashboardArgs(args.id).putArgs())
            }
            R.id.action_copy -> {
                logEvent("dashboard_new_copy", "CopyAsMine")
                ReportSelectionController(ModifyDashboardArgs(args.id, copyingAsMine = true).putArgs())
            }
            R.id.action_company -> {
                ReportSelectionController(ModifyDashboardArgs(args.id, copyAsCompany = true).putArgs())
            }
            R.id.action_copy_to_another_location -> {
                logEvent("dashboard_new_copy", "CopyToLocation")
                CopyLocationController(ModifyDashboardArgs(args.id, copyToLocation = true).putArgs())
            }
            else -> TODO()
        }
        // The chosen destination is pushed with the same primary transitions as the share screen.
        router.pushController(RouterTransaction.with(destination).apply { withPrimaryTransitions() })
    }

}
