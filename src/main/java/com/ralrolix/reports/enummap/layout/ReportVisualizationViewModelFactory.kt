/*
 * Factory that gives the same visualization args to every view model it creates.
 */
package com.ralrolix.reports.enummap.layout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReportVisualizationViewModelFactory(private val args : ReportVisualizationArgs) : ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Ignores modelClass and returns a ReportViewModel built from args, cast unchecked to T.
        return ReportViewModel(args) as T
    }
}
