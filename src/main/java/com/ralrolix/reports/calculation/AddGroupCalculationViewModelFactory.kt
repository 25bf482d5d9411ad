/*
 * Builds CalculationViewModel with the controller's args; the unchecked cast assumes that class is
 * the one requested.
 */
package com.ralrolix.reports.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddGroupCalculationViewModelFactory(
    private val args: AddCalculationArgs
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = CalculationViewModel(args) as T
}
