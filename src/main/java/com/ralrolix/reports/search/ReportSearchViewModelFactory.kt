/*
 * Creates a ReportSearchViewModel from the list args, whatever class is asked for, through an
 * unchecked cast.
 */
package com.ralrolix.reports.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrolix.reports.library.ReportListArgs

class ReportSearchViewModelFactory(
	private val args: ReportListArgs
) : ViewModelProvider.NewInstanceFactory() {
	override fun <T : ViewModel?> create(modelClass: Class<T>): T {
		return ReportSearchViewModel(
			args
		) as T
	}
}
