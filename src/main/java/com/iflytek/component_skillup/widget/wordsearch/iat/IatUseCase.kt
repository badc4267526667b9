/*
 * Passes both calls straight through to an IatRepository and adds no logic, so the returned Flow
 * and LiveData keep the repository's timing: the fetch runs on collection and the filter runs on
 * observation.
 */
package com.iflytek.component_skillup.widget.wordsearch.iat

import androidx.lifecycle.LiveData
import com.iflytek.component_skillup.widget.wordsearch.data.CommonIatApiEntity
import com.iflytek.component_skillup.widget.wordsearch.data.SensitiveWords
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.flow.Flow

class IatUseCase(
    private val repository: IatRepository = IatRepository()
) {

    fun fetchIatAuthentication(): Flow<KResult<CommonIatApiEntity>> {
        return repository.fetchIatAuthentication()
    }

    fun requestSensitiveWordsFilter(words: String): LiveData<KResult<SensitiveWords>> {
        return repository.requestSensitiveWordsFilter(words)
    }
}
