/*
 * Builds a DashboardEditViewModel from the held args for any requested class, returning it through
 * an unchecked cast.
 */
package com.ralrolix.reports.dashboard.modify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReportFilterViewModelFactory(
    private val args: ModifyDashboardArgs
): ViewModelProvider.NewInstanceFactory() {
    override fun <T: ViewModel?> create(modelClass: Class<T>): T {
        return DashboardEditViewModel(args) as T
    }
}
