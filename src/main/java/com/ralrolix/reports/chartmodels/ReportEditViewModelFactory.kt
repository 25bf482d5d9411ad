/*
 * Builds ReportEditViewModel with the stored args whenever a ViewModelProvider asks this factory
 * to create an instance.
 */
package com.ralrolix.reports.chartmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReportEditViewModelFactory(private val args: EditReportArgs) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so this factory is only correct when ReportEditViewModel is the
        // requested class.
        @Suppress("UNCHECKED_CAST")
        return ReportEditViewModel(args) as T
    }
}
