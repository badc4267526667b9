/*
 * A ViewModel factory that always builds DictationViewModel on the repository given to it.
 */
package com.iflytek.component_textbook.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.subject.dictation.DictationRepository
import com.iflytek.component_textbook.normal.subject.dictation.DictationViewModel

/**
 * Builds [DictationViewModel] on the given repository.
 */
class DictationViewModelFactory(
    private val repository: DictationRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass goes unchecked, so pass this factory only where DictationViewModel is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because T is erased; each call makes a new ViewModel.
        return DictationViewModel(repository) as T
    }
}
