/*
 * Builds a FilterViewModel from the given args whatever model class is requested, through an
 * unchecked cast.
 */
package com.ralrolix.reports.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterViewModelFactory(private val args: ModifyFilterArgs) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FilterViewModel(args) as T
}
