package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSentenceApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSingleWordApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectWordApiEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * Each public fetch wraps its private request in callSafety. The request builds the service, calls
 * one endpoint and passes that call's result through carryOutResponse.
 */
class SuResRepository : BaseRepository() {

    /**
     * This class object is passed to RetrofitManager.service on every request, so no service
     * instance is kept in a field.
     */
    private val apiClazz = SuApiService::class.java

    /**
     * 获取收藏的语句列表
     */
    suspend fun fetchCollectionSentences() =
        callSafety { requestCollectionSentences() }

    private suspend fun requestCollectionSentences(): KResult<SuCollectSentenceApiEntity> {
        return RetrofitManager.service(apiClazz).fetchCollectionSentences()
            .carryOutResponse()
    }

    /**
     * 获取收藏的单词列表
     */
    suspend fun fetchCollectionWords() = callSafety { requestCollectionWords() }

    private suspend fun requestCollectionWords(): KResult<SuCollectWordApiEntity> {
        return RetrofitManager.service(apiClazz).fetchCollectionWords()
            .carryOutResponse()
    }

    /**
     * 单个语句收藏详情
     */
    suspend fun fetchSingleCollectionSentence(sentenceId: Int) =
        callSafety { requestSingleCollectionSentence(sentenceId) }

    /**
     * sentenceId is passed on as given. This class makes no range check for zero or negative ids.
     */
    private suspend fun requestSingleCollectionSentence(sentenceId: Int): KResult<SuCollectSentenceApiEntity.Item> {
        return RetrofitManager.service(apiClazz).fetchSingleCollectSentenceInfo(sentenceId)
            .carryOutResponse()
    }

    /**
     * 单个单词收藏详情
     */
    suspend fun fetchSingleCollectionWord(wordId: Int) =
        callSafety { requestSingleCollectionWord(wordId) }

    private suspend fun requestSingleCollectionWord(wordId: Int): KResult<SuCollectSingleWordApiEntity> {
        return RetrofitManager.service(apiClazz).fetchSingleCollectWordsInfo(wordId)
            .carryOutResponse()
    }

    /**
     * 列表单个已学习的单词详情
     */
    suspend fun fetchSingleLearnedWord(planId: Int, word: String) =
        callSafety { requestSingleLearnedWord(planId, word) }

    /**
     * planId and word are forwarded unchanged, including an empty word.
     */
    private suspend fun requestSingleLearnedWord(planId: Int, word: String): KResult<SuCollectSingleWordApiEntity> {
        return RetrofitManager.service(apiClazz).fetchSingleWordLearnedWordsInfo(planId, word)
            .carryOutResponse()
    }

}
