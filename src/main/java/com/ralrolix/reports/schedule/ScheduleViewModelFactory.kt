package com.ralrolix.reports.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.functional.optionOf

/**
 * optionOf wraps the nullable id before it reaches ScheduleViewModel.
 */
class ScheduleViewModelFactory(private val id: String?) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a ScheduleViewModel whatever modelClass asks for, so callers must request that
        // class.
        return ScheduleViewModel(optionOf(id)) as T
    }
}
