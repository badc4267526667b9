/*
 * Creates SuGrammarSelectViewModel for a ViewModelProvider, handing it the repository given to
 * this factory.
 */
package com.iflytek.component_skillup.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.grammar.SuGrammarSelectViewModel

/**
 * Builds [SuGrammarSelectViewModel] on the given repository.
 */
class SuGrammarSelectViewModelFactory(
    private val repository: SuResRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and builds a new instance on each call, so use this factory only for
        // SuGrammarSelectViewModel.
        return SuGrammarSelectViewModel(repository) as T
    }
}
