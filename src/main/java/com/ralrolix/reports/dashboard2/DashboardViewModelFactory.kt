/*
 * Lets ViewModelProvider create a DashboardViewModel.
 */
package com.ralrolix.reports.dashboard2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DashboardViewModelFactory : ViewModelProvider.NewInstanceFactory(){

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same type is returned for any requested class.
        return DashboardViewModel() as T
    }
}
