/*
 * A ViewModel factory that always builds WritingViewModel on the repository it was given.
 */
package com.iflytek.component_textbook.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.subject.writing.WritingRepository
import com.iflytek.component_textbook.normal.subject.writing.WritingViewModel

/**
 * Builds [WritingViewModel] on the given repository.
 */
class WritingViewModelFactory(
    private val repository: WritingRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass goes unchecked, so pass this factory only where WritingViewModel is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because T is erased; every call makes a new ViewModel.
        return WritingViewModel(repository) as T
    }
}
