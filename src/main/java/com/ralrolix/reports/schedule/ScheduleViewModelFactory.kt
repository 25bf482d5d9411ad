package com.ralrolix.reports.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.functional.optionOf

/**
 * optionOf wraps the nullable id before it reaches ScheduleEditViewModel.
 */
class ScheduleViewModelFactory(private val id: String?) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a ScheduleEditViewModel whatever modelClass asks for, so callers must request that
        // class.
        return ScheduleEditViewModel(optionOf(id)) as T
    }
}
