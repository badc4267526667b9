/*
 * Loads listening practice results from QuestionApiService through one lazily created repository
 * instance shared by all callers.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import com.iflytek.elst.library_compose.questionsets.api.QuestionApiService
import com.iflytek.elst.library_compose.questionsets.api.SuListeningPracticeEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.service

class ListeningRepository : BaseRepository() {
    companion object {
        @Volatile
        private var instance: ListeningRepository? = null

        fun getInstance(): ListeningRepository {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: ListeningRepository().also { instance = it }
            }
        }
    }

    private val clazz = QuestionApiService::class.java

    suspend fun fetchResult(
        address: String,
        resourceId: Int,
    ): KResult<SuListeningPracticeEntity> {
        // resultApiCall turns the service call into a KResult. The address and resourceId are
        // passed to fetchSUListeningResult unchanged.
        return resultApiCall {
            clazz.service {
                fetchSUListeningResult(address, resourceId)
            }
        }
    }
}
