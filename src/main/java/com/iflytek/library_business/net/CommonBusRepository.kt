/*
 * Wraps the BusApiService calls for collecting words and sentences, blocking sentences, fetching
 * mission-completed and teacher-encouragement messages, and favoriting, opening and recording
 * modules. Every public suspend method gets the service from RetrofitManager.service(apiClazz),
 * turns the response into a KResult with the inherited carryOutResponse, and runs the call inside
 * the inherited callSafety block. Sentence, word and message calls hand that KResult back to the
 * caller. Module calls reduce it to a Boolean through isSuccess, or to a pair of flags. The only
 * state is the lazily created shared instance and the apiClazz field.
 */
package com.iflytek.library_business.net

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.api.BusApiService
import com.iflytek.library_business.entity.FavoriteStatusEntity
import com.iflytek.library_business.entity.MissionMessageApiEntity
import com.iflytek.library_business.entity.TeacherEncourageApiEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.orFalse

/**
 * 仓库类
 */
class CommonBusRepository : BaseRepository() {
    /**
     * Passed to RetrofitManager.service on every request, so all calls here go through the
     * BusApiService interface.
     */
    private val apiClazz = BusApiService::class.java

    companion object {
        /**
         * Volatile makes the instance written inside the synchronized block visible to threads
         * that read it on the unlocked fast path.
         */
        @Volatile
        private var instance: CommonBusRepository? = null

        /**
         * The second null check inside the lock keeps two racing first callers from each creating
         * an instance. After the first call, the same object is returned without locking.
         */
        fun getInstance(): CommonBusRepository = instance ?: synchronized(this) {
            instance ?: CommonBusRepository().also { instance = it }
        }
    }

    /**
     * 收藏/取消收藏单词/短语
     * @param word 单词/短语标识
     * @param isCollected 是否收藏
     */
    suspend fun collectWord(word: String, isCollected: Int): KResult<Any> {
        // The result that callSafety yields is returned as a KResult, so callers handle success
        // and failure themselves.
        return callSafety {
            requestCollectWord(word, isCollected)
        }
    }

    private suspend fun requestCollectWord(word: String, isCollected: Int): KResult<Any> {
        // The same endpoint both collects and uncollects. The isCollected flag is forwarded as the
        // given Int, and this method does not check its value.
        return RetrofitManager.service(apiClazz).collectWord(word, isCollected).carryOutResponse()
    }

    /**
     * 收藏/取消收藏句子/篇章
     */
    suspend fun collectSentence(
        resourceId: Int, resourceCode: String, index: Int, renderText: String, translation: String,
        evaluatedText: String, audioFileName: String?, limitTime: Int, sentenceSource: String, sentenceId: Int? = null
    ): KResult<Any> {
        return callSafety {
            requestCollectSentence(
                resourceId,
                resourceCode,
                index,
                renderText,
                translation,
                evaluatedText,
                audioFileName,
                limitTime,
                sentenceSource,
                sentenceId
            )
        }
    }

    private suspend fun requestCollectSentence(
        resourceId: Int,
        resourceCode: String,
        index: Int,
        renderText: String,
        translation: String,
        evaluatedText: String,
        audioFileName: String?,
        limitTime: Int,
        sentenceSource: String,
        sentenceId: Int? = null
    ): KResult<Any> {
        // The client name, read through the application context, is added as the first argument,
        // so callers never supply it. A null audioFileName or sentenceId is forwarded as null.
        return RetrofitManager.service(apiClazz).collectSentence(
            AppInfoUtils.getClientName(BaseApplication.appContext), resourceId, resourceCode, index, renderText,
            translation, evaluatedText, audioFileName, limitTime, sentenceSource, sentenceId
        ).carryOutResponse()
    }

    /**
     * 屏蔽/解除屏蔽句子/篇章
     */
    suspend fun discardSentence(
        resourceId: Int,
        resourceCode: String,
        index: Int,
        sentenceId: Int,
        sentenceSource: String
    ): KResult<Any> {
        return callSafety {
            requestDiscardSentence(resourceId, resourceCode, index, sentenceId, sentenceSource)
        }
    }

    private suspend fun requestDiscardSentence(
        resourceId: Int,
        resourceCode: String,
        index: Int,
        sentenceId: Int,
        sentenceSource: String
    ): KResult<Any> {
        // Unlike collectSentence, sentenceId is required here and cannot be null.
        return RetrofitManager.service(apiClazz)
            .discardSentence(resourceId, resourceCode, index, sentenceId, sentenceSource)
            .carryOutResponse()
    }

    /**
     * 任务完成提示消息
     */
    suspend fun fetchMissionCompletedMessage(): KResult<MissionMessageApiEntity> {
        // The request is built inline here instead of in a private helper, but it follows the same
        // callSafety and carryOutResponse path.
        return callSafety {
            RetrofitManager.service(apiClazz).fetchMissionCompletedMessage()
                .carryOutResponse()
        }
    }

    /**
     * 老师鼓励消息
     */
    suspend fun fetchTeacherEncourageMessage(): KResult<TeacherEncourageApiEntity> {
        return callSafety {
            RetrofitManager.service(apiClazz).fetchTeacherEncourageMessage()
                .carryOutResponse()
        }
    }

    /**
     * 跳转收藏模块
     */
    suspend fun routeToFavorite(code: String): Boolean {
        val result = callSafety {
            requestRouteToFavorite(code)
        }
        // Only success or failure reaches the caller, so the reason for a failure is lost.
        return result.isSuccess
    }

    private suspend fun requestRouteToFavorite(code: String): KResult<Any> {
        return RetrofitManager.service(apiClazz).routeToFavorite(code)
            .carryOutResponse()
    }

    /**
     * 模块收藏开关
     *
     * @param code 模块唯一标识
     *
     * @return canCollect 是否可收藏， isCollected 是否已收藏
     */
    suspend fun checkModuleFavoriteStatus(code: String): Pair<Boolean, Boolean> {
        val result = callSafety {
            requestCheckModuleFavoriteStatus(code)
        }
        (result as? KResult.Success)?.data?.let {
            return Pair(it.can_collected.orFalse(), it.is_collected.orFalse())
        }
        // A failure or a Success with null data gives (false, false), so "cannot collect" and
        // "request failed" look the same to the caller.
        return Pair(false, false)
    }

    /**
     * 收藏模块
     * @param code 模块唯一Id
     */
    suspend fun favoriteModule(code: String): Boolean {
        val result = callSafety {
            requestFavoriteModule(code)
        }
        // True only when the favorite request's KResult reports success.
        return result.isSuccess
    }

    private suspend fun requestCheckModuleFavoriteStatus(code: String): KResult<FavoriteStatusEntity> {
        return RetrofitManager.service(apiClazz).checkModuleFavoriteStatus(code)
            .carryOutResponse()
    }

    private suspend fun requestFavoriteModule(code: String): KResult<Any> {
        return RetrofitManager.service(apiClazz).favoriteModule(code)
            .carryOutResponse()
    }


    /**
     * 取消收藏模块
     * @param code 模块唯一Id
     */
    suspend fun unfavoriteModule(code: String): Boolean {
        val result = callSafety {
            requestUnfavoriteModule(code)
        }
        // True only when the unfavorite request's KResult reports success.
        return result.isSuccess
    }

    private suspend fun requestUnfavoriteModule(code: String): KResult<Any> {
        return RetrofitManager.service(apiClazz).unfavoriteModule(code)
            .carryOutResponse()
    }

    /**
     * 记录用户最近访问模块
     */
    suspend fun recordLastModule(code: String): Boolean {
        val result = callSafety {
            RetrofitManager.service(apiClazz).recordLastModule(code)
                .carryOutResponse()
        }
        // The recorded module code only needs confirming, so the result is reduced to success or
        // failure.
        return result.isSuccess
    }
}
