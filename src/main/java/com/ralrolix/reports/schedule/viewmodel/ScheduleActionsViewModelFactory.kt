/*
 * Builds ScheduleActionsViewModel with the given args for any requested modelClass and casts the
 * result to T without a check.
 */
package com.ralrolix.reports.schedule.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScheduleActionsViewModelFactory(
    private val args: ScheduleActionArgs
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ScheduleActionsViewModel(args) as T
    }
}
