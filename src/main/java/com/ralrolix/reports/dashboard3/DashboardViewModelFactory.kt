/*
 * Lets a ViewModelProvider create a DashboardViewModel from the DashboardArgs held by the factory.
 */
package com.ralrolix.reports.dashboard3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DashboardViewModelFactory(private val args: DashboardArgs) : ViewModelProvider.NewInstanceFactory() {
  /**
   * Returns a new DashboardViewModel, whatever class is requested.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      DashboardViewModel(args) as T
}
