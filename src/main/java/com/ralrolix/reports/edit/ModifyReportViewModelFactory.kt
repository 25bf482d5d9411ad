/*
 * Lets the view model provider build a ReportEditViewModel from the given args, whatever class is
 * requested.
 */
package com.ralrolix.reports.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ModifyReportViewModelFactory(private val args: ModifyReportArgs) : ViewModelProvider.NewInstanceFactory() {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>) = ReportEditViewModel(args) as T
}
