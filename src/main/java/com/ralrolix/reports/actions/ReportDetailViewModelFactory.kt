/*
 * Gives every ViewModelProvider request a new ReportDetailViewModel built with the given args,
 * whatever modelClass is asked for.
 */
package com.ralrolix.reports.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReportDetailViewModelFactory(private val args: ReportActionsArgs) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReportDetailViewModel(args) as T
    }
}
