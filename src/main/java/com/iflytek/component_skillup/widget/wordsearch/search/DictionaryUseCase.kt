/*
 * Forwards exact and fuzzy dictionary searches unchanged to a DictionaryRepository, which is built
 * by default when none is passed; the returned Flows are cold, so no search starts until a caller
 * collects them.
 */
package com.iflytek.component_skillup.widget.wordsearch.search

import com.iflytek.component_skillup.widget.wordsearch.data.FuzzySearchApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchApiEntity
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.flow.Flow

class DictionaryUseCase(private val repository: DictionaryRepository = DictionaryRepository()) {

    fun fetchWordSearchResult(id: Int,word: String,type: Int): Flow<KResult<WordSearchApiEntity>> {
        return repository.fetchWordSearchResult(id,word, type)
    }

    fun fuzzySearch(word: String, type: Int): Flow<KResult<FuzzySearchApiEntity>> {
        return repository.fuzzySearch(word, type)
    }

}
