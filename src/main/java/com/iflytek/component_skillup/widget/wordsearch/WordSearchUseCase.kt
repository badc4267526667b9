/*
 * Puts speech-recognition calls and dictionary lookups behind one class by delegating to
 * IatUseCase and DictionaryUseCase. Authentication and sensitive-word filtering pass straight
 * through. Word search and fuzzy search map the dictionary's KResult values into shapes the
 * callers consume. A found word becomes an Info wrapper with parsed senses, and any other outcome
 * becomes an unsuccessful wrapper carrying a message. No state is kept beyond the two delegates.
 */
package com.iflytek.component_skillup.widget.wordsearch

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.component_skillup.widget.wordsearch.data.CommonIatApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.FuzzySearchApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.SensitiveWords
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchDataWrapper
import com.iflytek.component_skillup.widget.wordsearch.data.WordSense
import com.iflytek.component_skillup.widget.wordsearch.iat.IatUseCase
import com.iflytek.component_skillup.widget.wordsearch.search.DictionaryUseCase
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Both collaborators default to fresh instances, so constructing with no arguments builds its own
 * delegates.
 */
class WordSearchUseCase constructor(
    private val iatUseCase: IatUseCase = IatUseCase(),
    private val dictionaryUseCase: DictionaryUseCase = DictionaryUseCase()
) {

    fun fetchIatAuthentication(): Flow<KResult<CommonIatApiEntity>> {
        return iatUseCase.fetchIatAuthentication()
    }

    fun requestSensitiveWordsFilter(words: String): LiveData<KResult<SensitiveWords>> {
        return iatUseCase.requestSensitiveWordsFilter(words)
    }

    fun fetchWordSearchResult(
        words: String,
        type: Int,
        id: Int = -1
    ): Flow<WordSearchDataWrapper> {
        // The id, which defaults to -1, is passed first to the dictionary call, ahead of words and
        // type, so the argument order differs from this method's own.
        return dictionaryUseCase.fetchWordSearchResult(id, words, type).map { result ->
            if (result is KResult.Success) {
                val apiEntity: WordSearchApiEntity = result.data
                // Only is_found == 1 counts as found; any other value, for example 0, yields the
                // "Not found" wrapper.
                if (apiEntity.is_found == 1) {
                    var wordCardSenses = mutableListOf<WordSense>()
                    // word_info holds the senses as a JSON array; a parse failure leaves the list empty
                    try {
                        // A blank word_info skips parsing and gives an empty senses list without
                        // raising anything.
                        if (apiEntity.word.word_info.isNotBlank()) {
                            // If Gson returns null, the elvis throw sends control to the catch, so
                            // the result matches a malformed string: an empty senses list.
                            Gson()
                                .fromJson<List<WordSense>>(
                                    apiEntity.word.word_info,
                                    object : TypeToken<List<WordSense>>() {}.type
                                )?.let {
                                    wordCardSenses.addAll(it)
                                } ?: throw Exception("json:${apiEntity.word.word_info} \n parse json failed")
                        }
                    } catch (e: Exception) {
                        // The exception is only printed, and the entry is still reported as found.
                        e.printStackTrace()
                    }
                    WordSearchDataWrapper(
                        true, WordSearchDataWrapper.Info(
                            apiEntity.word.category,
                            apiEntity.word.exercise_log,
                            apiEntity.word.id,
                            apiEntity.word.is_collected,
                            apiEntity.word.learned,
                            apiEntity.word.name,
                            apiEntity.word.screen_text,
                            apiEntity.word.url_prefix,
                            wordCardSenses
                        )
                    )
                } else {
                    WordSearchDataWrapper(false, errorMsg = "Not found")
                }
            } else {
                // Every non-Success result, whatever its cause, is reported as "Net error".
                WordSearchDataWrapper(false, errorMsg = "Net error")
            }
        }
    }

    fun fuzzySearch(words: String, type: Int): Flow<List<FuzzySearchApiEntity.Item>> {
        return dictionaryUseCase.fuzzySearch(words, type).map {
            if (it is KResult.Success) {
                it.data.items
            } else {
                // A failed call gives an empty list, which callers cannot tell apart from a search
                // with no matches.
                listOf()
            }
        }
    }
}
