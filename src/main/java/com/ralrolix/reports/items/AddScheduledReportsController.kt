/*
 * Builds the list of reports for a schedule. The screen shows the current reports, adds reports
 * picked on a search screen, removes rows, and opens a file type editor for a row. On apply it
 * hands the final list to its listener. The screen keeps no report list of its own: every edit
 * goes to the view model, whose item LiveData refills the adapter. The search screen and the
 * editor get this controller as target, and their results arrive through onReportsSelected and
 * onApply.
 */
package com.ralrolix.reports.items

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.ReportFile
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.library.ReportListArgs
import com.ralrolix.reports.search.ReportSearchController
import com.ralrolix.reports.search.ReportSelectionResult
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.isVisible
import com.bluelinelabs.conductor.Controller
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * The default bundle holds an empty report list, so the screen then starts with no rows and shows
 * its empty label.
 */
class AddScheduledReportsController(bundle: Bundle = putArgs(
    ManageScheduledReportsArgs(emptyList())
)) : BaseController(bundle),
    ReportSearchController.ReportSelectionListener,
    ModifyFileTypeController.Listener {

    private val args: ManageScheduledReportsArgs by argumentProperty()
    private val adapter = FastItemAdapter<ReportItemModel>()

    private lateinit var viewModel: ManageScheduledReportsViewModel
    /**
     * Only setListener sets this. Pressing apply with reports present reads it, so apply before
     * setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ReportsAddedListener

    override fun getLayoutId() = R.layout.controller_scheduled_add_reports

    override fun getTitle() = getStringResource(R.string.reports_formats)

    override fun setupView(view: View) {
        // Keeps the view while the controller is detached, for example under a pushed search or
        // editor screen, so the list survives the return.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        // Both hooks are properties set when the controller is constructed, so they exist here.
        adapter.withEventHooks(listOf(removeAction, editAction))

        viewModel = viewModelProvider(ManageScheduledReportsViewModelFactory(args))
            .get(ManageScheduledReportsViewModel::class.java)

        setHasOptionsMenu(true)

        view.findViewById<RecyclerView>(ResourceIds.reports_list).apply {
            layoutManager = LinearLayoutManager(view.context)
            setHasFixedSize(true)
            adapter = this@AddScheduledReportsController.adapter
        }
        // Each emission replaces the whole adapter content. The empty label shows only for an
        // empty list, for example after the last row is removed.
        viewModel.getItems().observe(this, object : Observer<List<ReportItem>> {

            override fun onChanged(items: List<ReportItem>) {
                adapter.set(items.map { ReportItemModel(it) })
                view.findViewById<AppCompatTextView>(ResourceIds.no_results_label).isVisible = items.isEmpty()
            }

        })
        view.findViewById<AppCompatButton>(ResourceIds.add_reports_button).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // With this controller as target, the chosen reports come back through
                // onReportsSelected and are appended by addReports.
                router.pushController(ReportSearchController(
                    putArgs(ReportListArgs())
                ).apply {
                    setTargetController(this@AddScheduledReportsController)
                })
            }

        })
    }

    /**
     * The bound forces the argument to be both a Controller and a ReportsAddedListener. Returning
     * this allows chaining where a Controller is expected.
     */
    fun <T> setListener(targetController: T): Controller
            where T : Controller, T : ReportsAddedListener {
        listener = targetController
        return this
    }

    override fun onReportsSelected(reports: List<ReportSelectionResult>) {
        viewModel.addReports(reports)
    }

    override fun onApply(metaData: ReportFileMetaData) {
        viewModel.updateReport(metaData)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_apply -> {
                // With no reports, apply only shows a toast and stays on screen, yet still reports
                // the item as handled.
                if (viewModel.getReports().isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.please_add_report),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The listener gets the view model's own list, including edits made through
                    // onApply, before this screen closes.
                    listener.onReportsAdded(viewModel.getReports())
                    router.popCurrentController()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private val removeAction = object : ClickEventHook<ReportItemModel>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            if (viewHolder is ReportItemModel.ViewHolder) {
                return viewHolder.itemView.findViewById<AppCompatImageView>(ResourceIds.action_remove)
            }
            return null
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ReportItemModel>,
            item: ReportItemModel
        ) {
            // Removal goes by report id, so every row with that id disappears.
            viewModel.removeReport(item.model.id)
        }

    }

    private val editAction = object : ClickEventHook<ReportItemModel>() {

        // Editing fires only from the file type label of a report row, its rp_format label.
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            if (viewHolder is ReportItemModel.ViewHolder) {
                return viewHolder.itemView.findViewById<LabelView>(ResourceIds.rp_format)
            }
            return null
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ReportItemModel>,
            item: ReportItemModel
        ) {
            // The editor opens with the stored report's current settings, and its result returns
            // through onApply to updateReport.
            router.pushController(ModifyFileTypeController(
                putArgs(viewModel.getReport(item.model.id))
            ).apply {
                setTargetListener(this@AddScheduledReportsController)
            })
        }

    }

    interface ReportsAddedListener {

        fun onReportsAdded(reports: List<ReportFile>)

    }

}
