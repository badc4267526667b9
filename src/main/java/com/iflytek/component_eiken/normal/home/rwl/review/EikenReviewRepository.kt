/*
 * Uploads review practice results and fetches the review practice log for an eiken id through
 * EikenApiService, all through one shared repository instance. Each suspend method gets the
 * service from RetrofitManager, makes a single call, and passes the response to carryOutResponse
 * inside callSafety, returning a KResult.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.component_eiken.normal.api.EikenApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class EikenReviewRepository private constructor() : BaseRepository() {

    private val apiClass = EikenApiService::class.java

    companion object {

        /**
         * Volatile makes a write to instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: EikenReviewRepository? = null

        fun getInstance(): EikenReviewRepository {
            // Double-checked locking: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both saw null from creating two instances.
            return instance ?: synchronized(this) {
                instance ?: EikenReviewRepository().also {
                    instance = it
                }
            }
        }
    }

    suspend fun uploadEikenReviewData(
        eikenId: Int, frequency: Int, resourceId: Int, questionId: Int,
        percentScore: Int, client: String, result: String): KResult<Any> {
        return callSafety {
            // percentScore is sent twice, once divided by 20 as a Double (80 gives 4.0) and once
            // unchanged.
            val response = RetrofitManager.service(apiClass)
                .uploadEikenReviewPracticeData(eikenId, frequency, resourceId, questionId,
                    (percentScore.toDouble() / 20), percentScore, client, result)
            carryOutResponse(response)
        }
    }


    suspend fun uploadEikenReviewDataWithSmallSubject(
        eikenId: Int, frequency: Int, resourceId: Int,
        client: String, result: String): KResult<Any> {
        return callSafety {
            val response = RetrofitManager.service(apiClass)
                .uploadEikenReviewDataWithSmallSubject(eikenId, frequency, resourceId,
                    client, result)

            carryOutResponse(response)
        }
    }


    suspend fun getEikenReviewPracticeLog(eikenId : Int): KResult<EikenReviewPracticeEntity> {
        return callSafety {
            val response = RetrofitManager.service(apiClass)
                .getEikenReviewPracticeLog(eikenId)

            carryOutResponse(response)
        }
    }
}
