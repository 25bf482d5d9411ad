package com.ralrolix.reports.actions

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportActionsBase
import com.ralrolix.reports.chartmodels.EditReportArgs
import com.ralrolix.reports.chartmodels.EditReportController
import com.ralrolix.reports.edit.CopyLocationReportController
import com.ralrolix.reports.edit.ModifyReportArgs
import com.ralrolix.reports.edit.ReportDetailsController
import com.ralrolix.reports.scheduled.list.ScheduledReportListController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.logEvent
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.ralrolix.reports.sharing.SharingArgs
import com.ralrolix.reports.sharing.SharingOptionsController
import app.dashboard.model.ReportCopyMode
import app.reporting.ReportKind
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.controller_report_actions.view.*

class ReportActionsController(bundle: Bundle) : BaseController(bundle) {

	private val args: ReportActionsArgs by argumentProperty()

	// Built on first use, so the factory gets args already read from the bundle.
	private val viewModel by lazy {
		viewModelProvider(
			ReportDetailViewModelFactory(
				args
			)
		).get(ReportDetailViewModel::class.java)
	}

	override fun getLayoutId(): Int = R.layout.controller_report_actions
	override fun getTitle(): String? = resources?.getString(R.string.actions)

	override fun setupView(view: View) {
		// The view is inflated without DataBindingUtil, so it is bound here (getBinding found none
		// and nothing was ever bound); the binding has no controller, only a lifecycle owner.
		DataBindingUtil.bind<ReportActionsBase>(view)?.also { binding ->
			binding.viewModel = viewModel
			binding.lifecycleOwner = this
		}

		// Success closes this screen for every action except Reset, which leaves it open.
		viewModel.successEvent.observe(this, Observer {
			when (it.take()) {
				ReportAction.Loading -> router.popController(this)
				ReportAction.Favorite -> router.popController(this)
				ReportAction.Delete -> router.popController(this)
				// The refresh click no longer pops this screen itself, so this pop closes it.
				ReportAction.Refresh -> router.popCurrentController()
				else -> {}
			}
		})

		// Each failure re-enables the button that was disabled when the action started, so it can
		// be retried.
		viewModel.errorEvent.observe(this, Observer {
			val text = when (it.take()) {
				ReportAction.Loading -> {
					requireContext().getString(R.string.error_loading_report)
				}
				ReportAction.Reset -> {
					val button = view.action_reset
					button.isEnabled = true
					requireContext().getString(R.string.error_resetting_report)
				}
				ReportAction.Refresh -> {
					val button = view.action_refresh_data
					button.isEnabled = true
					requireContext().getString(R.string.error_refreshing_report)
				}
				ReportAction.Favorite -> {
					val button = view.action_mark_favorite
					button.isEnabled = true
					requireContext().getString(R.string.error_favorite_report)
				}
				ReportAction.Delete -> {
					val button = view.action_delete
					button.isEnabled = true
					requireContext().getString(R.string.error_delete_report)
				}
				// No action to report, so no toast is shown.
				null -> return@Observer
			}
			Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
		})

		view.action_copy.setOnClickListener(actionClickListener)
		view.action_copy_to_location.setOnClickListener(actionClickListener)
		view.action_make_company.setOnClickListener(actionClickListener)
		view.action_edit_report.setOnClickListener(actionClickListener)
		// Disabled against repeat taps; the Refresh success event then closes the screen.
		view.action_refresh_data.setOnClickListener {
			it.isEnabled = false
			viewModel.reload()
		}
		// Reset needs confirmation; the button is disabled only after the user confirms.
		view.action_reset.setOnClickListener { button ->
			val dialog = AlertDialog.Builder(view.context).run {
				setTitle(resources?.getString(R.string.reset_report))
				setMessage(resources?.getString(R.string.reset_report_dialog_body))
				setNegativeButton(resources?.getString(R.string.cancel), null)
				setPositiveButton(resources?.getString(R.string.reset_report)) { _, _ ->
					button.isEnabled = false
					viewModel.resetToDefault()
				}
				create()
			}
			dialog.show()
		}
		view.action_scheduled_reports.setOnClickListener { router.pushController(ScheduledReportListController()) }
		view.action_share_report.setOnClickListener {
			router.pushController(SharingOptionsController(SharingArgs(args.id, ReportKind.Report).putArgs()))
		}
		// The screen stays open here; success closes it and failure re-enables the button.
		view.action_mark_favorite.setOnClickListener {
			it.isEnabled = false
			viewModel.toggleFavorite()
		}
		// Delete needs confirmation; the button is disabled only after the user confirms.
		view.action_delete.setOnClickListener { button ->
			val dialog = AlertDialog.Builder(view.context).run {
				setTitle(resources?.getString(R.string.delete_report))
				setMessage(resources?.getString(R.string.delete_report_dialog_body))
				setNegativeButton(resources?.getString(R.string.cancel), null)
				setPositiveButton(resources?.getString(R.string.delete_report)) { _, _ ->
					button.isEnabled = false
					viewModel.deleteReport()
				}
				create()
			}
			dialog.show()
		}
	}

	// One handler for the copy, company and edit buttons: it maps the clicked view id to the next
	// screen. Only the two copy actions log an event.
	private val actionClickListener = View.OnClickListener {
		val screen = when (it.id) {
			R.id.action_copy -> {
				logEvent("report_copy", "CopyAsMine")
				ReportDetailsController(ModifyReportArgs(args.id, ReportCopyMode.CopyAsMy).putArgs())
			}
			R.id.action_copy_to_location -> {
				logEvent("report_copy", "CopyToLocation")
				CopyLocationReportController(ModifyReportArgs(args.id, ReportCopyMode.CopyAsLocation).putArgs())
			}
			R.id.action_make_company -> {
				ReportDetailsController(ModifyReportArgs(args.id, ReportCopyMode.CopyAsCompany).putArgs())
			}
			R.id.action_edit_report -> {
				EditReportController(EditReportArgs(args.id).putArgs())
			}
			else -> return@OnClickListener
		}
		// Every screen opened here uses the primary transitions.
		router.pushController(
			RouterTransaction.with(screen).apply { withPrimaryTransitions() }
		)
	}
}
