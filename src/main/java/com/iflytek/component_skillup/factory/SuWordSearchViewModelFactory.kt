/*
 * Creates SuWordSearchViewModel with the repository held here, for a ViewModelProvider that asks
 * this factory.
 */
package com.iflytek.component_skillup.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchViewModel

/**
 * Builds [SuWordSearchViewModel] on the given repository.
 */
class SuWordSearchViewModelFactory(
    private val repository: SuResRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // There is no check on modelClass, so each call returns a fresh SuWordSearchViewModel cast
        // to T.
        return SuWordSearchViewModel(repository) as T
    }
}
