/*
 * Returns a new FragmentStateManagementHelper from every create call, whatever model class is
 * requested, cast unchecked to the requested type.
 */
package com.iflytek.library_business.helper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [FragmentStateManagementHelper].
 */
class FragmentStateManagementViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FragmentStateManagementHelper() as T
    }
}
