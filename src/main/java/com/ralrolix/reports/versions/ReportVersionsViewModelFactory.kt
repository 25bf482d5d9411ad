/*
 * Builds the version-history view model from the report args.
 */
package com.ralrolix.reports.versions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrolix.reports.chartmodels.EditReportArgs

class ReportVersionsViewModelFactory(private val args: EditReportArgs) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns a ReportVersionViewModel; the cast is unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = ReportVersionViewModel(args) as T
}
