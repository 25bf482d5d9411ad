/*
 * Shows a report's version history in a list. setupView gets the view model for the args, attaches
 * a new FastItemAdapter to the RecyclerView, and observes two streams. The version list is turned
 * into rows by VersionsObserver, and a Loading value on loadState shows a load-error toast.
 * Because LiveData replays its latest value, a list that has already loaded is shown as soon as
 * its observer is added.
 */
package com.ralrolix.reports.versions

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.mapper.ReportVersionItemViewModel
import com.ralrolix.reports.R
import com.ralrolix.reports.actions.ReportAction
import com.ralrolix.reports.chartmodels.EditReportArgs
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.OneTimeValue
import com.ralrolix.reports.selection.addDivider
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.requireContext

class VersionHistoryController(bundle: Bundle) : BaseController(bundle) {
    override fun getTitle(): String? =
        resources?.getString(R.string.version_history)

    override fun getLayoutId(): Int =
        R.layout.controller_report_version

    private val args: EditReportArgs by argumentProperty()

    private lateinit var viewModel: ReportVersionViewModel

    override fun setupView(view: View) {
        // The factory passes args, so the fetch uses this report's id.
        viewModel = viewModelProvider(ReportVersionsViewModelFactory(args)).get(ReportVersionViewModel::class.java)

        val adapter = FastItemAdapter<ReportVersionItem>()

        with(view.findViewById<RecyclerView>(R.id.modal_list)) {
            layoutManager = LinearLayoutManager(view.context)
            addDivider()
            this.adapter = adapter
        }

        viewModel.reportVersions.observe(this, VersionsObserver(adapter))
        // Other ReportAction values are ignored; only Loading, which the view model sends on
        // failure, shows a toast.
        viewModel.loadState.observe(this, object : Observer<OneTimeValue<ReportAction>> {
            override fun onChanged(t: OneTimeValue<ReportAction>) {
                val payload = t.take()

                if (payload != null) {
                    when (payload) {
                        ReportAction.Loading -> Toast.makeText(requireContext(),
                                requireContext().getString(R.string.error_loading_report_versions),
                                Toast.LENGTH_SHORT).show()
                        else -> Unit
                    }
                }
            }
        })
    }

    /**
     * Turns each emitted list into rows and replaces the adapter's contents with them.
     */
    private class VersionsObserver(private val adapter: FastItemAdapter<ReportVersionItem>) : Observer<List<ReportVersionItemViewModel>> {
        override fun onChanged(t: List<ReportVersionItemViewModel>) {
            // Every version but the last one is shown with a divider.
            adapter.setNewList(t.toList().mapIndexed { index, item ->
                ReportVersionItem(item,
                        index != t.size - 1)
            })
        }
    }
}
