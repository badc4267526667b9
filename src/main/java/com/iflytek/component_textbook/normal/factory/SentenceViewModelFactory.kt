/*
 * A ViewModel factory that always builds SentenceViewModel on the repository passed in.
 */
package com.iflytek.component_textbook.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.subject.sentence.SentenceRepository
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel

/**
 * Builds [SentenceViewModel] on the given repository.
 */
class SentenceViewModelFactory(
    private val repository: SentenceRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Because modelClass is never checked, hand this factory only to requests for
     * SentenceViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because T is erased; each call yields a new instance.
        return SentenceViewModel(repository) as T
    }
}
