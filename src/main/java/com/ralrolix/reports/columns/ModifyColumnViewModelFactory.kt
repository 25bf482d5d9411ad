/*
 * Builds a ColumnEditViewModel with the given args whatever class is requested, relying on callers
 * to ask for that class.
 */
package com.ralrolix.reports.columns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ModifyColumnViewModelFactory(private val args: ModifyColumnArgs) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ColumnEditViewModel(args) as T
}
