/*
 * Runs dictionary lookups against SearchApiService: each suspend call sends its arguments, passes
 * the BaseResponse to carryOutResponse inside callSafety, and returns the resulting KResult.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class DictionaryDataSource : BaseRepository() {

    private val service = RetrofitManager.service(SearchApiService::class.java)

    suspend fun fetchWordSearchResult(
        id: Int,
        word: String,
        type: Int
    ): KResult<WordSearchApiEntity> = callSafety {
        // Passing three arguments selects the GET new-search-word overload, not the form POST one.
        val response = service.dictionarySearchWord(id, word, type)
        carryOutResponse(response)
    }

    suspend fun fuzzySearch(
        word: String,
        type: Int
    ): KResult<FuzzySearchApiEntity> = callSafety {
        val response = service.fuzzySearch(word, type)
        carryOutResponse(response)
    }

}
