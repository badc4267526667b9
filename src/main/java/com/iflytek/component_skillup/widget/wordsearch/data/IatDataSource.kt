/*
 * Wraps IatApiService calls: each suspend method runs one endpoint inside callSafety and passes
 * its BaseResponse to carryOutResponse, so the caller gets a KResult.
 */
package com.iflytek.component_skillup.widget.wordsearch.data

import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class IatDataSource : BaseRepository() {

    private val iatService = RetrofitManager.service(IatApiService::class.java)

    suspend fun fetchIatAuthentication(): KResult<CommonIatApiEntity> = callSafety {
        val response = iatService.fetchIatAuthentication()
        carryOutResponse(response)
    }

    /**
     * The words string is sent unchanged as the form field named words.
     */
    suspend fun requestSensitiveWordsFilter(words: String): KResult<SensitiveWords> = callSafety {
        val response = iatService.requestSensitiveWordsFilter(words)
        carryOutResponse(response)
    }

}
