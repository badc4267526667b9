package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.api.WordSearchEntity
import com.iflytek.component_skillup.skillup.dialog.SuDialogPracticeLogEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSentenceApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuPoorlyWordsApiEntity
import com.iflytek.component_skillup.skillup.practicebook.TTSAuthUrlEntity
import com.iflytek.component_skillup.skillup.quickanswer.SuQuickAnswerPracticeLogEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils

/**
 * Each public call hands its request to callSafety, and each request passes the service call's
 * result to carryOutResponse, so callers get a KResult rather than the raw response.
 */
class SuResRepository : BaseRepository() {

    /**
     * Only the interface class is stored; every request asks RetrofitManager for the service at
     * call time.
     */
    private val apiClazz = SuApiService::class.java

    /**
     * 获取快捷回答的练习日志
     */
    private suspend fun requestQuickAnswerLog(resourceId: Int): KResult<SuQuickAnswerPracticeLogEntity> {
        val service = RetrofitManager.service(apiClazz)
        return carryOutResponse(service.fetchSuQuickAnsPracticeLog(resourceId))
    }

    /**
     * 获取情景对话的练习日志
     */
    suspend fun fetchDialogLog(resourceId: Int): KResult<SuDialogPracticeLogEntity> =
        callSafety { requestDialogLog(resourceId) }

    private suspend fun requestDialogLog(resourceId: Int): KResult<SuDialogPracticeLogEntity> {
        val service = RetrofitManager.service(apiClazz)
        return carryOutResponse(service.fetchSuDialogPracticeLog(resourceId))
    }

    /**
     * 获取语练通薄弱词练习列表
     */
    suspend fun fetchPoorlyWords(currentPage: Int): KResult<SuPoorlyWordsApiEntity> =
        callSafety { requestPoorlyWords(currentPage) }

    /**
     * currentPage is passed through unchanged.
     */
    private suspend fun requestPoorlyWords(currentPage: Int): KResult<SuPoorlyWordsApiEntity> {
        val service = RetrofitManager.service(apiClazz)
        return carryOutResponse(service.fetchPoorlyWords(currentPage))
    }

    /**
     * 语练通薄弱词练习数据提交
     */
    suspend fun uploadPoorlyWords(
        wordId: Int,
        totalScore: Double,
        evaluatedHtml: String,
        recordDuration: Int,
        soundFile: String
    ): KResult<String> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        // The arguments are positional, so the order must match SuApiService.uploadPoorlyWords.
        // The client name is filled in here, between totalScore and evaluatedHtml, so callers
        // never pass it.
        val result = service.uploadPoorlyWords(wordId, totalScore, AppInfoUtils.getClientName(), evaluatedHtml, recordDuration, soundFile)
        carryOutResponse(result)
    }

    /**
     * 获取tts token
     */
    suspend fun getTTSAuthUrl(): KResult<TTSAuthUrlEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        val result = service.getTTSAuthUrl()
        carryOutResponse(result)
    }

    /**
     * 获取搜索单词详情
     *
     * @param word 要查询的单词
     */
    suspend fun fetchWorkPickDetail(
        word: String
    ): KResult<WordSearchEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        // The word is sent exactly as given, with no trimming or empty check, so a blank word
        // still reaches the service.
        val result = service.fetchWorkPickDetail(word)
        carryOutResponse(result)
    }

    /**
     * 获取语练通收藏列表
     */
    suspend fun fetchCollectionSentences(): KResult<SuCollectSentenceApiEntity> = callSafety { requestCollectionSentences() }

}
