/*
 * Supplies a ViewModelProvider factory that ignores the requested class and always builds a
 * CreateNewReportViewModel from the stored args.
 */
package com.ralrolix.reports.enummap.layout.copy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ReportTableViewModelFactory(private val args: CreateNewReportArgs) : ViewModelProvider.NewInstanceFactory() {
    override fun <T: ViewModel> create(modelClass: Class<T>): T = CreateNewReportViewModel(args) as T
}
