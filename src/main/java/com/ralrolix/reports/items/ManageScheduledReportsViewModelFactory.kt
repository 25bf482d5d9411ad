/*
 * Builds ManageScheduledReportsViewModel with the screen's arguments for the provider, ignoring
 * modelClass.
 */
package com.ralrolix.reports.items

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ManageScheduledReportsViewModelFactory(
    private val args: ManageScheduledReportsArgs
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ManageScheduledReportsViewModel(args) as T
    }

}
