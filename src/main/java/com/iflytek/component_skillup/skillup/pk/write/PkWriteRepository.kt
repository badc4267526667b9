/*
 * Runs the network side of a handwriting PK game: fetching match data, grading and logging each
 * written answer, submitting the final result, and a set of coroutine-based variants. The
 * callback-style methods each create a fresh MutableLiveData, start an RxJava request and return
 * the LiveData at once; its value arrives later through postValue, so callers must observe the
 * returned object. The per-question flow has two stages. The stroke data is uploaded for
 * recognition, and the recognized text is then compared with the expected word and logged, with
 * both stages feeding the same LiveData. The suspend methods instead return a KResult produced by
 * callSafety around carryOutResponse.
 */
package com.iflytek.component_skillup.skillup.pk.write

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.pk.entity.HandWritingRecognitionEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteMatchingApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultFeedbackEntity
import com.iflytek.component_skillup.skillup.pk.entity.TrackPointApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.TrackPointData
import com.iflytek.component_skillup.skillup.pk.entity.TrackPointRecognitionEntity
import com.iflytek.component_skillup.skillup.pk.entity.toJsonFile
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.net.scheduler.SchedulerUtils
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.killPunctuation
import com.iflytek.library_common.utils.parseJson

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The private constructor means instances come only from getInstance, which keeps one shared
 * repository per process.
 */
class PkWriteRepository private constructor() :
    BaseRepository() {

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see a fully constructed object
         * published by another thread.
         */
        @Volatile
        private var instance: PkWriteRepository? = null

        fun getInstance(): PkWriteRepository {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a repository.
                instance ?: PkWriteRepository().also { instance = it }
            }
        }
    }

    /**
     * Passed to RetrofitManager.service on every call rather than holding a service object.
     */
    private val apiClazz = SuApiService::class.java


    /**
     * 获取匹配的游戏数据
     */
    fun fetchMatchingData(): LiveData<DataPackaging<PKWriteMatchingApiEntity>> {
        // A new LiveData per call, so concurrent fetches never share results.
        val liveData = MutableLiveData<DataPackaging<PKWriteMatchingApiEntity>>()
        RetrofitManager.service(apiClazz).fetchPKWriteMatchingData()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<PKWriteMatchingApiEntity>() {
                override fun onSuccess(data: BaseResponse<PKWriteMatchingApiEntity>) {
                    val entity = data.data
                    liveData.postValue(DataPackaging.success(entity))
                }

                override fun onFailure(e: Throwable) {
                    // Transport failures use code 1; a null exception message becomes the text
                    // "null" through toString.
                    liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
                }

                override fun onSuccessWithErrorCode(code: Int, msg: String) {
                    // Unlike the later methods, this always calls the base handling first and then
                    // also posts an error with code 400.
                    super.onSuccessWithErrorCode(code, msg)
                    liveData.postValue(DataPackaging.error(400, msg, null))
                }
            })


        return liveData
    }


    /**
     * 每识别一道题就自动提交一次
     */
    fun submitSingleLog(
        trackPointData: TrackPointData,
        guid: String,
        levelId: Int,
        wordId: Int,
        word: String,
        costTime: Int
    ): LiveData<DataPackaging<PKWriteResultFeedbackEntity>> {
        val dataPackaging = MutableLiveData<DataPackaging<PKWriteResultFeedbackEntity>>()
        // Only failures thrown while building the request, such as writing the JSON file, land in
        // this catch; failures after subscribing go to the error lambda instead.
        try {
            val recognitionFile = trackPointData.toJsonFile()
            val bodyFile = recognitionFile.asRequestBody("application/json".toMediaTypeOrNull())
            val recognitionPart =
                MultipartBody.Part.createFormData(
                    "input_file",
                    recognitionFile.name,
                    bodyFile
                )

            // The second argument is sent empty. With only subscribeOn and no observeOn, the
            // callbacks run on the new thread, which is why results go through postValue.
            val body: Observable<TrackPointApiEntity> =
                RetrofitManager.service(apiClazz)
                    .uploadTrackPointData(recognitionPart, "")
                    .subscribeOn(Schedulers.newThread())

            body.subscribe({ entity ->
                if (entity.error == 0) {
                    // A zero error field marks success, and result then holds a JSON string to
                    // parse.
                    val result = entity.result
                    if (result.isNotBlank()) {
                        val trackPointRecognitionEntity = result.parseJson(TrackPointRecognitionEntity::class.java)
                        var text = ""
                        // Region contents are joined in list order, so regions reading "你" and "好"
                        // give "你好".
                        trackPointRecognitionEntity.region.forEach {
                            text += it.recog.content
                        }
                        // Hands over the same LiveData, so the caller receives one final value
                        // from the second stage instead of one per stage.
                        uploadTrackPointData(guid, levelId, wordId, word, text, entity.pic_url, costTime, dataPackaging)
                    } else {
                        // A blank recognition result ends the flow with an error, and no log is
                        // submitted.
                        dataPackaging.postValue(DataPackaging.error(1, "Recognition error,buffDataList is null", null))
                    }
                } else {
                    dataPackaging.postValue(DataPackaging.error(1, "Recognition error, code:${entity.error}", null))
                }
            }, { throwable ->
                dataPackaging.postValue(DataPackaging.error(1, "Recognition error, code:${throwable.message}", null))
            })
        } catch (e: Exception) {
            dataPackaging.postValue(DataPackaging.error(1, "Recognition error,buffDataList is null", null))
        }
        return dataPackaging
    }


    /**
     * Decides whether the answer is correct, logs the attempt to the server and posts the feedback
     * for the caller.
     */
    private fun uploadTrackPointData(
        guid: String,
        levelId: Int,
        wordId: Int,
        excepted: String,
        recognizedText: String,
        picUrl: String,
        costTime: Int,
        dataPackaging: MutableLiveData<DataPackaging<PKWriteResultFeedbackEntity>>
    ) {

        // Empty recognized text skips the comparison, so the attempt is still logged but counted
        // as wrong.
        var isRightAnswer = false
        if (recognizedText.isNotEmpty()) {
            // The literal marker and all whitespace are stripped before comparing, so "你 好"
            // becomes "你好" and matches an expected "你好".
            val resultText = recognizedText.replace("ifly_fil", "")
                .replace("\\s*".toRegex(), "")
                .killPunctuation()

            // Plain string equality with no further normalisation of the expected word.
            isRightAnswer = resultText == excepted
        }


        // The raw recognized text is logged, not the cleaned one, and correctness is sent as 1 or
        // 0.
        RetrofitManager.service(apiClazz)
            .submitPKWriteSingleLog(
                guid,
                AppInfoUtils.getClientName(),
                levelId,
                wordId,
                excepted,
                recognizedText,
                picUrl,
                if (isRightAnswer) 1 else 0,
                costTime
            )
            .compose(SchedulerUtils.newToMain())
            .subscribe(object : BaseObserver<String>() {
                // Feedback is built from local values, and the response body is not read.
                override fun onSuccess(data: BaseResponse<String>) {
                    dataPackaging.postValue(
                        DataPackaging.success(
                            PKWriteResultFeedbackEntity(
                                recognizedText,
                                isRightAnswer
                            )
                        )
                    )
                }

                override fun onFailure(e: Throwable) {
                    dataPackaging.postValue(
                        DataPackaging.error(
                            1,
                            "Recognition error, code:${e.message}",
                            null
                        )
                    )
                }

                override fun onSuccessWithErrorCode(code: Int, msg: String) {
                    // A 401 is left to the base observer, and no value is posted, so an observer
                    // of this LiveData gets nothing in that case.
                    if (code == 401) {
                        super.onSuccessWithErrorCode(code, msg)
                    } else {
                        dataPackaging.postValue(DataPackaging.error(1, "Recognition error, code:$msg", null))
                    }
                }
            })
    }


    /**
     * 提交所有数据
     */
    fun submitFinalData(
        guid: String,
        rivalSid: Int,
        rivalGuid: String,
        levelId: Int,
        rightCount: Int,
        submitCount: Int,
        resultStatus: Int
    ): LiveData<DataPackaging<String>> {
        // Follows the same create, subscribe and return-immediately pattern as fetchMatchingData.
        val liveData = MutableLiveData<DataPackaging<String>>()
        // resultStatus is shifted up by one before sending, so a caller's 0 reaches the server as
        // 1.
        RetrofitManager.service(apiClazz)
            .submitPKWriteFinalLog(
                guid,
                AppInfoUtils.getClientName(),
                rivalSid,
                rivalGuid,
                levelId,
                rightCount,
                submitCount,
                resultStatus + 1
            )
            .compose(SchedulerUtils.newToMain())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: BaseResponse<String>) {
                    val entity = data.data
                    liveData.postValue(DataPackaging.success(entity))
                }

                override fun onFailure(e: Throwable) {
                    liveData.postValue(DataPackaging.error(1, "Error msg:${e.message}", null))
                }

                override fun onSuccessWithErrorCode(code: Int, msg: String) {
                    // As in the single log, a 401 posts nothing and is handled only by the base
                    // observer.
                    if (code == 401) {
                        super.onSuccessWithErrorCode(code, msg)
                    } else {
                        liveData.postValue(DataPackaging.error(1, "Recognition error, code:$msg", null))
                    }
                }
            })

        return liveData
    }


    /**
     * 获取pk写字结果数据
     * */
    suspend fun fetchPKWriteResultData(): KResult<PKWriteResultApiEntity> {
        // Any failure is returned inside the KResult produced by callSafety rather than thrown.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchPKWriteResultData()
            )
        }
    }


    /**
     * 获取手写识别文字
     *
     * @param picturePath 手写图片路径
     */
    @Suppress("UNUSED")
    suspend fun fetchWritingRecognitionText(
        picturePath: String,
        evaluateText: String
    ): KResult<HandWritingRecognitionEntity> = callSafety {
        val inputFile = File(picturePath)
        val bodyFile = inputFile.asRequestBody("image/*".toMediaTypeOrNull())
        val recognitionFile = MultipartBody.Part.createFormData(
            "picture",
            inputFile.name, bodyFile
        )
        carryOutResponse(
            RetrofitManager.service(apiClazz)
                .fetchWritingRecognitionText(
                    recognitionFile,
                    evaluateText
                )
        )
    }


    /**
     * 提交单题手写识别结果
     * */
    suspend fun uploadWritingRecognitionText(
        guid: String,
        levelId: Int,
        wordId: Int,
        word: String,
        recognizedText: String,
        pictureUrl: String,
        isRight: Int,
        costTime: Int
    ): KResult<String> = callSafety {
        // Unlike submitSingleLog, this does no comparison of its own: the caller supplies isRight
        // and the picture URL.
        carryOutResponse(
            RetrofitManager.service(apiClazz)
                .submitPKHandWritingSingleLog(
                    guid,
                    AppInfoUtils.getClientName(),
                    levelId,
                    wordId,
                    word,
                    recognizedText,
                    pictureUrl,
                    isRight,
                    costTime
                )
        )
    }

}
