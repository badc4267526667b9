/*
 * A ViewModel factory that always builds TbGrammarViewModel on its given repository.
 */
package com.iflytek.component_textbook.normal.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.subject.grammar.TbGrammarRepository
import com.iflytek.component_textbook.normal.subject.grammar.TbGrammarViewModel

/**
 * Builds [TbGrammarViewModel] on the given repository.
 */
class TbGrammarViewModelFactory(
    private val repository: TbGrammarRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so this factory must serve only requests for TbGrammarViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked as T is erased; a new ViewModel is made per call.
        return TbGrammarViewModel(repository) as T
    }
}
