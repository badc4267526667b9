/*
 * Wraps the textbook API's practice-log fetches and one reading-finished upload as suspend
 * functions. Each method gets a TbApiService from RetrofitManager on every call and makes one
 * request. It passes that request to carryOutResponse inside callSafety and returns the resulting
 * KResult. The only shared state is the lazily created singleton in the companion object.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class SentenceRepository : BaseRepository() {

    /**
     * Every method passes this to RetrofitManager.service, so all requests use the same
     * TbApiService interface.
     */
    private val apiClazz = TbApiService::class.java


    /**
     * Sentence, dialog, passage and tracking logs come back as CommonAudioPracticeLog, while
     * reading, JE, filling-word and sort logs come back as CommonSelectPracticeLog.
     */
    suspend fun fetchSentencePracticeLog(resourceId: Int): KResult<CommonAudioPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchSentencePracticeLog(resourceId)
            carryOutResponse(call)
        }
    }

    /**
     * This is the only fetch that sends a second parameter, practiceType, along with resourceId.
     */
    suspend fun fetchDialogLog(resourceId: Int, practiceType: Int): KResult<CommonAudioPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchDialogPracticeLog(resourceId, practiceType)
            carryOutResponse(call)
        }
    }

    suspend fun fetchPassageLog(resourceId: Int): KResult<CommonAudioPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchPassagePracticeLog(resourceId)
            carryOutResponse(call)
        }
    }

    suspend fun fetchReadingLog(resourceId: Int): KResult<CommonSelectPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchReadingPracticeLog(resourceId)
            carryOutResponse(call)
        }
    }

    /**
     * The caller's four arguments are forwarded unchanged, and the result is a KResult of String
     * rather than a practice log.
     */
    suspend fun uploadReadingFinished(guid: String, client: String, resourceId: Int, questionId: Int): KResult<String> {
        return callSafety {
            // A finished reading is always reported with these fixed score values
            val call = RetrofitManager.service(apiClazz).uploadReadingFinished(guid, client, resourceId, questionId, 5.0f, 100)
            carryOutResponse(call)
        }
    }

    suspend fun fetchJELog(resourceId: Int): KResult<CommonSelectPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchJEPracticeLog(resourceId)
            carryOutResponse(call)
        }
    }

    suspend fun fetchFillingWordLog(resourceId: Int): KResult<CommonSelectPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchFillingWordPracticeLog(resourceId)
            carryOutResponse(call)
        }
    }

    suspend fun fetchSentenceTrackingPracticeLog(resourceId: Int): KResult<CommonAudioPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchSentenceTrackingPracticeLog(resourceId)
            carryOutResponse(call)
        }
    }

    suspend fun fetchSentenceSortPracticeLog(resourceId: Int): KResult<CommonSelectPracticeLog> {
        return callSafety {
            val call = RetrofitManager.service(apiClazz).fetchSentenceSortPracticeLog(resourceId)
            carryOutResponse(call)
        }
    }


    companion object {
        @Volatile
        private var instance: SentenceRepository? = null

        fun getInstance(): SentenceRepository {
            // The @Volatile read skips the lock once the instance is set. The second check inside
            // synchronized stops two threads that both saw null from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: SentenceRepository().also { instance = it }
            }
        }
    }

}
