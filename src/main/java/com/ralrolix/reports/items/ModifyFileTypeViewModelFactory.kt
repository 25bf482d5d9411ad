/*
 * Lets the view model provider build ModifyFileTypeViewModel with the screen's arguments, which
 * the default no-argument factory cannot pass.
 */
package com.ralrolix.reports.items

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ModifyFileTypeViewModelFactory(private val args: ModifyFileTypeArgs) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ModifyFileTypeViewModel(args) as T
    }
}
