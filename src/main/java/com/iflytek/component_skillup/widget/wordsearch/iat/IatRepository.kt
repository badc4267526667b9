/*
 * Exposes the data source's authentication fetch as a Flow and its sensitive-word filter as a
 * LiveData, each yielding one KResult.
 */
package com.iflytek.component_skillup.widget.wordsearch.iat

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.component_skillup.widget.wordsearch.data.CommonIatApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.IatDataSource
import com.iflytek.component_skillup.widget.wordsearch.data.SensitiveWords
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IatRepository(
    private val iatDataSource: IatDataSource = IatDataSource()
) {

    fun fetchIatAuthentication(): Flow<KResult<CommonIatApiEntity>> {
        // Cold flow: the fetch runs on each collection, not when this method is called, and emits
        // exactly once.
        return flow {
            emit(iatDataSource.fetchIatAuthentication())
        }
    }

    fun requestSensitiveWordsFilter(words: String): LiveData<KResult<SensitiveWords>> {
        // Each call builds a new LiveData, whose block runs when it first gets an active observer.
        return liveData {
            emit(iatDataSource.requestSensitiveWordsFilter(words))
        }
    }
}
