/*
 * A ViewModel factory that always returns a TBListeningViewModel over its repository.
 */
package com.iflytek.component_textbook.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.subject.listening.TBListeningRepository
import com.iflytek.component_textbook.normal.subject.listening.TBListeningViewModel

/**
 * Builds [TBListeningViewModel] on the given repository.
 */
class ListeningViewModelFactory(
    private val repository: TBListeningRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The requested class is ignored, so this factory fits only requests for TBListeningViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked since T is erased; each call builds a fresh instance.
        return TBListeningViewModel(repository) as T
    }
}
