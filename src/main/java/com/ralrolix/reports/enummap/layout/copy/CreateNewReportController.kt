/*
 * A save-as screen that collects a title and description and asks CreateNewReportViewModel to
 * create a report from them. The view model is built from this controller's copy arguments and
 * bound to the layout through data binding. Tapping save in the options menu shows progress on the
 * item and passes the current field text to createReport. Three LiveData results drive the screen:
 * a new report id rebuilds the navigation stack, a request error shows a toast, and a title error
 * marks the title view; both errors invalidate the options menu.
 */
package com.ralrolix.reports.enummap.layout.copy

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.ralrolix.reports.R
import com.ralrolix.reports.binding.TitleInputsBinding
import com.ralrolix.reports.enummap.layout.ReportVisualizationArgs
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.library.ReportLibraryController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.logEvent
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.showActionProgress
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.textfield.TextInputEditText

class CreateNewReportController(bundle: Bundle) : BaseController(bundle) {
    /**
     * Lazy, so args (declared on the next line) is read on first use rather than while the
     * controller is being constructed.
     */
    private val viewModel by lazy { viewModelProvider(ReportTableViewModelFactory(args)).get(CreateNewReportViewModel::class.java) }
    private val args by argumentProperty<CreateNewReportArgs>()

    override fun getLayoutId(): Int = R.layout.controller_create_new_report

    override fun getTitle(): String = requireContext().getString(R.string.save_as_title)

    override fun setupView(view: View) {
        setHasOptionsMenu(true)

        val titleInput = view.findViewById<TextInputEditText>(R.id.report_title)

        DataBindingUtil.bind<TitleInputsBinding>(view)?.apply {
            this.setViewModel(this@CreateNewReportController.viewModel)
            this.lifecycleOwner = this@CreateNewReportController
        }

        // The whole back stack is replaced, so Back from the new report's visualization leads to
        // the report library rather than returning to this form.
        viewModel.reportIdLive.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                router.setBackstack(
                    listOf(
                        RouterTransaction.with(ReportLibraryController()),
                        RouterTransaction.with(ReportParentController(ReportVisualizationArgs(s).putArgs())).tag("ReportVisualizationController")
                    ),
                    com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()
                )
            }
        })

        // Request failures arrive as localized messages; invalidating the menu makes the activity
        // re-create the options menu after progress was shown on the save item.
        viewModel.errorLive.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                Toast.makeText(requireContext(), s, Toast.LENGTH_SHORT).show()
                activity?.invalidateOptionsMenu()
            }
        })

        viewModel.titleErrorLive.observe(this, object : Observer<String> {
            // Marks the title view with the message and re-creates the menu so the save action can
            // be used again.
            override fun onChanged(s: String) { view.findViewById<AppCompatTextView>(R.id.title).error = s; activity?.invalidateOptionsMenu() }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Hides the keyboard whenever the view detaches, including after navigating away on
        // success.
        hideKeyboard()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_save -> {
                item.showActionProgress(requireContext())
                this.hideKeyboard()
                // Values are read straight from the input fields when the item is tapped, not from
                // titleLive or descriptionLive.
                viewModel.createReport(view?.findViewById<TextInputEditText>(R.id.report_title)?.text.toString(), view?.findViewById<TextInputEditText>(R.id.report_description)?.text.toString())
                logEvent("report_copy", "SaveAs")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
