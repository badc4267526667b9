/*
 * Wraps the dictionary data source's exact lookup and fuzzy search in cold Flows, each emitting
 * the single KResult the source returns.
 */
package com.iflytek.component_skillup.widget.wordsearch.search

import com.iflytek.component_skillup.widget.wordsearch.data.DictionaryDataSource
import com.iflytek.component_skillup.widget.wordsearch.data.FuzzySearchApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchApiEntity
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DictionaryRepository(private val dictionaryDataSource: DictionaryDataSource = DictionaryDataSource()) {

    fun fetchWordSearchResult(id: Int,word: String,type: Int): Flow<KResult<WordSearchApiEntity>> {
        // Nothing runs until collection, and each collector triggers its own lookup; an exception
        // from the source reaches the collector.
        return flow { emit(dictionaryDataSource.fetchWordSearchResult(id,word, type)) }
    }

    fun fuzzySearch(word: String, type: Int): Flow<KResult<FuzzySearchApiEntity>> {
        return flow { emit(dictionaryDataSource.fuzzySearch(word, type)) }
    }
}
