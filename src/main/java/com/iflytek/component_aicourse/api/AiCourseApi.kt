/*
 * Declares the AI course module's Retrofit endpoints as suspend functions, so each call must run
 * inside a coroutine and returns a BaseResponse wrapping the typed payload. Read calls pass
 * course_id, lesson_id and guid as query parameters; getLessonsHomeData returns a course's
 * exercise ids, and getLessonData then loads one lesson by lesson_id. Progress goes back through
 * two form-encoded posts keyed by resource_id and through one multipart practice-log upload whose
 * endpoint path the caller supplies.
 */
package com.iflytek.component_aicourse.api

import com.iflytek.library_common.net.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AiCourseApi {

    /**
     * 获取ai顶部的学生信息
     */
    @GET("v3/ai/course/index")
    suspend fun getAiCourseHomeData(): BaseResponse<AICourseHomeEntity>


    /**
     * 获取诊断测试的课程列表数据
     */
    @GET("v3/ai/course/testing/index")
    suspend fun getDiagnosticTestHomeData(@Query("course_id") courseId: Int): BaseResponse<DiagnosticTestResponse>

    /**
     * 获取解析数据：预习文档。
     */
    @GET("v3/ai/course/document")
    suspend fun getExplanationsData(): BaseResponse<ExplanationsResponse>

    /**
     * 获取课程巩固测试的提交日志。
     */
    @GET("v3/ai/course/exercise/consolidation/logs")
    suspend fun getConsolidationResult(@Query("lesson_id") lessonId: Int, @Query("guid") guid: String): BaseResponse<ConsolidationResultResponse>


    /**
     * 获取课程复习报告的提交日志。
     */
    @GET("v3/ai/course/exercise/review/logs")
    suspend fun getReviewResult(@Query("lesson_id") lessonId: Int, @Query("guid") guid: String): BaseResponse<ReviewResponse>


    /**
     * 获取课程诊断报告的试卷。
     */
    @GET("v3/ai/course/testing/paper")
    suspend fun getReportPaper(@Query("course_id") courseId: Int, @Query("guid") guid: String): BaseResponse<ReportPaperResponse>

    /**
     * 上传练习记录，提交地址由调用方传入。
     */
    @Multipart
    @POST("{path}")
    suspend fun uploadPracticeLog(
        @Path("path", encoded = true) path: String,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("course_id") courseId: RequestBody,
        @Part("lesson_id") lessonId: RequestBody,
        @Part("point_id") pointId: RequestBody,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part sound_file: MultipartBody.Part?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("answer_result") answerResult: RequestBody,
        @Part("is_skipped") isSkipped: RequestBody
    ): BaseResponse<String>

    /**
     * 获取课程推荐课程测试题目的集合。
     */
    @GET("v3/ai/course/recommend/index")
    suspend fun getAiRecommendTest(@Query("course_id") courseId: Int): BaseResponse<RecommendResponse>


    /**
     * 获取课程推荐课程测试结果。
     */
    @GET("v3/ai/course/recommend/logs")
    suspend fun getRecommendResult(@Query("course_id") courseId: Int, @Query("guid") guid: String): BaseResponse<RecommendResultResponse>


    /**
     * 获取某个课程的全部练习id
     */
    @GET("v3/ai/course/exercise/index")
    suspend fun getLessonsHomeData(@Query("course_id") courseId: Int): BaseResponse<LessonsEntity>

    /**
     * 获取这门课程练习的具体内容
     */
    @GET("v3/ai/course/exercise/part")
    suspend fun getLessonData(@Query("lesson_id") lessonId: Int): BaseResponse<LessonDetailEntity>

    /**
     * 上报解析预习记录
     */
    @POST("v3/ai/course/exercise/explanation/submit")
    @FormUrlEncoded
    suspend fun postExplanationPartLog(@Field("resource_id") resourceId: String): BaseResponse<String>

    /**
     * 视频观看记录
     */
    @POST("v3/ai/course/exercise/video/submit")
    @FormUrlEncoded
    suspend fun postVideoPartLog(@Field("resource_id") resourceId: String): BaseResponse<String>

}
