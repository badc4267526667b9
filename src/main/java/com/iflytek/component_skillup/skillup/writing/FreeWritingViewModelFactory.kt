/*
 * A ViewModel factory that always builds FreeWritingViewModel over the repository it was given.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [FreeWritingViewModel] on the given repository.
 */
class FreeWritingViewModelFactory(
    private val repository: FreeWritingRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked, so this factory must only be used where FreeWritingViewModel is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because T is erased at runtime.
        return FreeWritingViewModel(repository) as T
    }
}
