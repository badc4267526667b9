/*
 * Fetches AI course data and submits practice results over Retrofit. Each public suspend method
 * runs its request inside BaseRepository's callSafety and hands the raw response to
 * carryOutResponse. The read methods differ only in which AiCourseApi call they make and which ids
 * they pass. Practice uploads go through a public wrapper that forwards to a private builder. The
 * builder turns each field into a multipart body, optionally attaches an audio file and picks the
 * submit path from partType. One shared instance is created lazily through getInstance, because
 * the constructor is private.
 */
package com.iflytek.component_aicourse.api

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The private constructor forces callers through getInstance, so every caller shares one
 * repository.
 */
class AiCourseRepository private constructor() : BaseRepository() {

    private val TAG = "AiCourseRepository"

    /**
     * This interface class is handed to RetrofitManager.service at the start of every request, so
     * the service is looked up per call rather than stored in a field.
     */
    private val apiClazz = AiCourseApi::class.java

    /**
     * The result type is whatever callSafety builds around the value returned by carryOutResponse.
     */
    suspend fun getAiCourseHomeData() = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getAiCourseHomeData().let {
            carryOutResponse(it)
        }
    }

    suspend fun getLessonsHomeData(courseId: Int) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getLessonsHomeData(courseId).let {
            carryOutResponse(it)
        }
    }

    suspend fun getExplanationsData() = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getExplanationsData().let {
            carryOutResponse(it)
        }
    }

    suspend fun getDiagnosticTestHomeData(courseId: Int) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getDiagnosticTestHomeData(courseId).let {
            carryOutResponse(it)
        }
    }

    suspend fun getLessonData(lessonId: Int) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getLessonData(lessonId).let {
            carryOutResponse(it)
        }
    }

    /**
     * The log-posting calls send only the resource id and use the same callSafety and
     * carryOutResponse pattern as the reads.
     */
    suspend fun postVideoPartLog(resourceId: String) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.postVideoPartLog(resourceId).let {
            carryOutResponse(it)
        }
    }

    suspend fun postExplanationPartLog(resourceId: String) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.postExplanationPartLog(resourceId).let {
            carryOutResponse(it)
        }
    }

    /**
     * The guid is passed along with the lesson or course id so the server can pick the matching
     * submission; the same pairing is used by the three methods below.
     */
    suspend fun getReviewResult(lessonId: Int, guid: String) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getReviewResult(lessonId, guid).let {
            carryOutResponse(it)
        }
    }

    suspend fun getConsolidationResult(lessonId: Int, guid: String) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getConsolidationResult(lessonId, guid).let {
            carryOutResponse(it)
        }
    }


    suspend fun getRecommendResult(courseId: Int, guid: String) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getRecommendResult(courseId, guid).let {
            carryOutResponse(it)
        }
    }

    suspend fun getReportPaper(courseId: Int, guid: String) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getReportPaper(courseId, guid).let {
            carryOutResponse(it)
        }
    }

    suspend fun getAiRecommendTest(courseId: Int) = callSafety {
        val api = RetrofitManager.service(apiClazz)
        api.getAiRecommendTest(courseId).let {
            carryOutResponse(it)
        }
    }

    /**
     * Scores arrive here as non-null Double values and are widened to Double? only by the private
     * builder's signature. The whole upload, including building the request bodies, runs inside
     * callSafety.
     */
    suspend fun uploadPracticeLog(
        partType: Int = 0, //0 复习 1 巩固 2 测试 其他 推荐
        guid: String,
        courseId: Int,
        lessonId: Int,
        pointId: Int?,
        resourceId: Int,
        questionId: Int,
        evaluatedHtml: String?,
        recordTime: Int,
        mp3File: File?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedResult: String?,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        totalScore: Double,
        percentScore: Int,
        answerResult: String?,
        isSkipped: Int?
    ) = callSafety {
            // Arguments are passed by position, so their order must match
            // requestUploadPracticeLog's parameter list exactly.
            requestUploadPracticeLog(
                partType, guid, courseId, lessonId, pointId, resourceId, questionId, evaluatedHtml, recordTime, mp3File, mp3Url, xmlUrl, evaluatedResult, accuracyScore, fluencyScore, integrityScore, totalScore, percentScore, answerResult, isSkipped

            )
        }


    /**
     * Builds one multipart request from the practice fields and posts it to the path chosen by
     * partType. Returns whatever carryOutResponse yields for the response.
     */
    private suspend fun requestUploadPracticeLog(
        partType: Int, //0 复习 1 巩固 2 测试 其他 推荐
        guid: String,
        courseId: Int,
        lessonId: Int,
        pointId: Int?,
        resourceId: Int,
        questionId: Int,
        evaluatedHtml: String?,
        recordTime: Int,
        mp3File: File?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedResult: String?,
        accuracyScore: Double?,
        fluencyScore: Double?,
        integrityScore: Double?,
        totalScore: Double?,
        percentScore: Int,
        answerResult: String?,
        isSkipped: Int? = null
    ): KResult<String> {
        // Every plain field shares this text/plain media type.
        val td = "text/plain".toMediaTypeOrNull()
        val partGuid = guid.toRequestBody(td)
        // The client name is read from the application context rather than from a parameter, so
        // BaseApplication.appContext must already be set when this runs.
        val partNameRequestBody = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(td)
        val partCourseId = courseId.toString().toRequestBody(td)
        val partLessonId = lessonId.toString().toRequestBody(td)
        // Kotlin's toString on a null Int? yields the text "null", so a missing pointId is sent as
        // that text rather than left out.
        val partPointId = pointId.toString().toRequestBody(td)
        val partResourceId = resourceId.toString().toRequestBody(td)
        val partQuestionId = questionId.toString().toRequestBody(td)
        // A null evaluatedHtml is sent as empty text, unlike pointId.
        val partEvaluatedHtml = (evaluatedHtml ?: "").toRequestBody(td)
        val partRecordTime = recordTime.toString().toRequestBody(td)

        // The audio part is built only when a file is given; otherwise null is passed to the API
        // for sound_file.
        var soundPart: MultipartBody.Part? = null
        if (mp3File != null) {
            soundPart = MultipartBody.Part.createFormData(
                    "sound_file", mp3File.name, mp3File.asRequestBody(
                    "audio/mp3".toMediaTypeOrNull()
            )
            )
        }
        // These three optional fields stay null instead of becoming empty text when their input is
        // null.
        val partMp3Url = if (mp3Url != null)
            mp3Url.toRequestBody(td)
        else null

        val partXmlUrl = if (xmlUrl != null)
            xmlUrl.toRequestBody(td)
        else null

        val partEvaluatedResult = if (evaluatedResult != null)
            evaluatedResult.toRequestBody(td)
        else null

        // The score parameters are nullable here, so a null score would also go out as the text
        // "null".
        val partAccuracyScore = accuracyScore.toString().toRequestBody(td)
        val partFluencyScore = fluencyScore.toString().toRequestBody(td)
        val partIntegrityScore = integrityScore.toString().toRequestBody(td)
        val partTotalScore = totalScore.toString().toRequestBody(td)
        val partPercentScore = percentScore.toString().toRequestBody(td)
        // answerResult and isSkipped follow the same toString rule, so for example isSkipped =
        // null is sent as "null".
        val partAnswerResult = answerResult.toString().toRequestBody(td)
        val partIsSkipped = isSkipped.toString().toRequestBody(td)

        // Only 0, 1 and 2 map to their own paths; any other value, such as 3 or -1, falls through
        // to the recommend submit path.
        val url = when (partType) {
            0 -> "v3/ai/course/exercise/review/submit"
            1 -> "v3/ai/course/exercise/consolidation/submit"
            2 -> "v3/ai/course/testing/submit"
            else -> "v3/ai/course/recommend/submit"
        }

        // The chosen path is passed as the first argument, so one API method serves all four
        // submit endpoints.
        val api = RetrofitManager.service(apiClazz)

        val response = api.uploadPracticeLog(
                url,
                partGuid,
                partNameRequestBody,
                partCourseId,
                partLessonId,
                partPointId,
                partResourceId,
                partQuestionId,
                partEvaluatedHtml,
                partRecordTime,
                soundPart,
                partMp3Url,
                partXmlUrl,
                partEvaluatedResult,
                partAccuracyScore,
                partFluencyScore,
                partIntegrityScore,
                partTotalScore,
                partPercentScore,
                partAnswerResult,
                partIsSkipped
        )

        // The builder returns the processed response directly, and the public wrapper's callSafety
        // wraps it.
        return carryOutResponse(response)
    }
     companion object {

        /**
         * The field is volatile so that an instance written inside the lock is seen by threads
         * reading it outside the lock.
         */
        @Volatile
        private var instance: AiCourseRepository? = null
 
        /**
         * Double-checked locking: the first check skips the lock once an instance exists, and the
         * second check inside synchronized stops two threads that both saw null from each creating
         * one.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: AiCourseRepository().also { instance = it }
            }
    }

}
