/*
 * A ViewModel factory that always builds WordViewModel over the repository given.
 */
package com.iflytek.component_textbook.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.subject.word.WordRepository
import com.iflytek.component_textbook.normal.subject.word.WordViewModel

/**
 * Builds [WordViewModel] on the given repository.
 */
class WordViewModelFactory(
    private val repository: WordRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * With modelClass unchecked, use this factory only where WordViewModel is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked because T is erased; each call creates one.
        return WordViewModel(repository) as T
    }
}
