/*
 * Fetches the player's arena level and uploads per-question practice logs and final battle results
 * through the Retrofit service built from SuApiService. The level request runs on io and is
 * observed on main, then reports into a LiveData. Both uploads are suspend functions that return a
 * KResult. Callers share one instance obtained from getInstance.
 */
package com.iflytek.component_skillup.skillup.pk.arena

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.pk.entity.ArenaResultEntity
import com.iflytek.component_skillup.skillup.pk.entity.ArenaUserLevelEntity
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.net.scheduler.SchedulerUtils
import com.iflytek.library_common.utils.AppInfoUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ArenaRepository private constructor() : BaseRepository() {

    /**
     * Interface class passed to RetrofitManager.service on every request.
     */
    val apiClazz = SuApiService::class.java

    /**
     * Returns a fresh LiveData at once; it stays empty until the request finishes and one
     * DataPackaging is posted.
     */
    fun fetchUserLevel(): LiveData<DataPackaging<ArenaUserLevelEntity>> {
        val data = MutableLiveData<DataPackaging<ArenaUserLevelEntity>>()
        RetrofitManager.service(apiClazz)
            .fetchArenaUserLevel()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<ArenaUserLevelEntity>() {
                override fun onSuccess(response: BaseResponse<ArenaUserLevelEntity>) {
                    data.postValue(DataPackaging.success(response.data))
                }

                override fun onFailure(e: Throwable) {
                    // Failures are reported with the fixed code 1 and the exception message; a
                    // null message becomes the text null.
                    data.postValue(DataPackaging.error(1, "${e.message}", null))
                }

                override fun onSuccessWithErrorCode(code: Int, msg: String) {
                    // The base handling runs first, then the server's own code and message reach
                    // the LiveData observer.
                    super.onSuccessWithErrorCode(code, msg)
                    data.postValue(DataPackaging.error(code, msg, null))
                }
            })
        return data
    }

    /**
     * 上传一题练习日志
     */
    suspend fun uploadPKArenaPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        questionType: String,
        totalScore: Double,
        costTime: Double,
        answerResult: String
    ): KResult<String> {
        // The service call is wrapped in callSafety and carryOutResponse from BaseRepository,
        // which produce the KResult returned here.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz)
                    .uploadPKArenaPracticeLog(
                        guid,
                        AppInfoUtils.getClientName(),
                        resourceId,
                        questionId,
                        questionType,
                        totalScore,
                        costTime,
                        answerResult
                    )
            )
        }
    }


    /**
     * 上传对战结果
     */
    suspend fun uploadPKArenaFinalResult(
        isGrammar: Boolean,
        guid: String,
        resourceId: Int,
        opponentId: Int,
        opponentGuid: String,
        finalResult: String
    ): KResult<ArenaResultEntity> {
        return callSafety {

            // Grammar battles and ordinary battles post the same six fields to different
            // endpoints; isGrammar true sends them to v3/arena/submit-grammar-score.
            val url = if (isGrammar) "v3/arena/submit-grammar-score" else "v3/arena/submit-battle-score"
            // Each field is sent as its own text/plain part, so numeric ids are first turned into
            // strings; resourceId 12 becomes the body "12".
            val guidBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
            val clientNameBody = AppInfoUtils.getClientName().toRequestBody("text/plain".toMediaTypeOrNull())
            val resourceIdBody = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val opponentIdBody = opponentId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val opponentGuidBody = opponentGuid.toRequestBody("text/plain".toMediaTypeOrNull())
            val finalResultBody = finalResult.toRequestBody("text/plain".toMediaTypeOrNull())

            carryOutResponse(
                RetrofitManager.service(apiClazz)
                    .uploadPKArenaFinalResult(
                        url,
                        guidBody, clientNameBody, resourceIdBody, opponentIdBody, opponentGuidBody, finalResultBody
                    )
            )
        }
    }


    companion object {


        /**
         * Volatile makes the assigned instance visible to other threads.
         */
        @Volatile
        private var instance: ArenaRepository ?= null

        /**
         * The outer check skips the lock once the instance exists; the inner check stops two
         * threads that both saw null from creating two repositories.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: ArenaRepository().also { instance = it}
        }
    }





}
