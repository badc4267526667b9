package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.cloze.SuClozePracticrLogEntity
import com.iflytek.component_skillup.skillup.grammar.SuGrammarSelectPracticeEntity
import com.iflytek.component_skillup.skillup.listening.SuListeningPracticeEntity
import com.iflytek.component_skillup.skillup.questionanswer.SuQuestionAnswerPracticeEntity
import com.iflytek.component_skillup.skillup.quickanswer.SuQuickAnswerPracticeLogEntity
import com.iflytek.component_skillup.skillup.reading_comprehension.SuReadingComprehensionPracticeEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

// Practice-log fetch and request functions for the skill-up resource types.
class SuResRepository : BaseRepository() {
    /**
     * One interface class is passed to RetrofitManager.service by every request, so all practice
     * logs come from the same API interface.
     */
    private val apiClazz = SuApiService::class.java

    private suspend fun requestListeningLog(resourceId: Int): KResult<SuListeningPracticeEntity> {
        // Inside run the service instance is the receiver, so the fetch call resolves against
        // SuApiService and its response is then passed to carryOutResponse.
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchSuListeningPracticeLog(
                    resourceId
                )
            )
        }
    }

    /**
     * Public fetch functions pass the matching private request through callSafety, and the request
     * functions do not call callSafety themselves. Callers outside this class should go through
     * these fetch functions.
     */
    suspend fun fetchGrammarSelectPracticeLog(resourceId: Int): KResult<SuGrammarSelectPracticeEntity> =
        callSafety {
            requestGrammarSelectPracticeLog(
                resourceId
            )
        }

    private suspend fun requestGrammarSelectPracticeLog(resourceId: Int): KResult<SuGrammarSelectPracticeEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchSuGrammarSelectPracticeLog(
                    resourceId
                )
            )
        }
    }

    suspend fun fetchReadingComprehensionLog(resourceId: Int): KResult<SuReadingComprehensionPracticeEntity> =
        callSafety {
            requestReadingComprehensionLog(
                resourceId
            )
        }

    private suspend fun requestReadingComprehensionLog(resourceId: Int): KResult<SuReadingComprehensionPracticeEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchReadingComprehensionPracticeLog(
                    resourceId
                )
            )
        }
    }

    suspend fun fetchClozeLog(resourceId: Int): KResult<SuClozePracticrLogEntity> = callSafety {
        requestClozeLog(
            resourceId
        )
    }

    private suspend fun requestClozeLog(resourceId: Int): KResult<SuClozePracticrLogEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchSuClozePracticeLog(
                    resourceId
                )
            )
        }
    }

    /**
     * The resourceId is forwarded to the API call unchanged, with no range check in this class.
     */
    suspend fun fetchQuestionAnswerLog(resourceId: Int): KResult<SuQuestionAnswerPracticeEntity> =
        callSafety { requestQuestionAnswerLog(resourceId) }

    private suspend fun requestQuestionAnswerLog(resourceId: Int): KResult<SuQuestionAnswerPracticeEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(fetchSuQuestionAnswerPracticeLog(resourceId))
        }
    }

    suspend fun fetchQuickAnswerLog(resourceId: Int): KResult<SuQuickAnswerPracticeLogEntity> =
        callSafety { requestQuickAnswerLog(resourceId) }

}
