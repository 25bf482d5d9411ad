/*
 * Creates DashboardViewModel instances bound to the given args.
 */
package com.ralrolix.reports.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DashboardViewModelFactory(private val args: DashboardActionsArgs) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Returns a DashboardViewModel whatever modelClass is requested, cast to T.
        return DashboardViewModel(args) as T
    }
}
