/*
 * Shows the report details layout bound to the base class's view model, with this controller as
 * lifecycle owner so LiveData in the layout updates. The base setup runs first, and saving and
 * navigation come from the base class.
 */
package com.ralrolix.reports.edit

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportTitleBase

class ReportDetailsController(bundle: Bundle) : ModifyReportBaseController(bundle) {
    override fun getTitle(): String? =
        resources?.getString(R.string.report_details)

    override fun getLayoutId(): Int =
        R.layout.view_edit_report_details
    override fun setupView(view: View) {
        super.setupView(view)
        view.let { DataBindingUtil.bind<ReportTitleBase>(it) }?.run {
            setViewModel(this@ReportDetailsController.viewModel)
            setLifecycleOwner(this@ReportDetailsController)
        }
    }
}
