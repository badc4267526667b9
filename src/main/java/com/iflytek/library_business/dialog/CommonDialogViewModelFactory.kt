/*
 * Returns a new CommonDialogViewModel for any requested modelClass; the cast to T is unchecked.
 */
package com.iflytek.library_business.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [CommonDialogViewModel].
 */
class CommonDialogViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CommonDialogViewModel() as T
    }
}
