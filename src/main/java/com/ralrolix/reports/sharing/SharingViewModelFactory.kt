/*
 * Passes SharingArgs into SharingViewModel, since NewInstanceFactory alone can only call
 * no-argument constructors.
 */
package com.ralrolix.reports.sharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SharingViewModelFactory(private val args: SharingArgs) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return SharingViewModel(args) as T
    }
}
