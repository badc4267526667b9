/*
 * Declares the Retrofit endpoints for module favorites, word and sentence collection, error-word
 * upload, encouragement and mission messages, and the two feedback flows, all as suspend calls
 * that return a BaseResponse wrapper. Callers must run them from a coroutine, and Retrofit builds
 * each request from the annotations, resolving the relative v3 paths against the base URL of the
 * Retrofit instance that created the service. Form endpoints send their @Field values as a
 * url-encoded body, multipart endpoints send each RequestBody as a named part beside the file
 * parts, and GET endpoints put their arguments in the query string.
 */
package com.iflytek.library_business.api

import com.iflytek.library_business.entity.FavoriteStatusEntity
import com.iflytek.library_business.entity.MissionMessageApiEntity
import com.iflytek.library_business.entity.TeacherEncourageApiEntity
import com.iflytek.library_business.feedback.FeedbackFrequentlyQADetailEntity
import com.iflytek.library_business.feedback.FeedbackFrequentlyQAListEntity
import com.iflytek.library_business.feedback.FeedbackHelpEntity
import com.iflytek.library_business.feedback.FeedbackSubmitTypeResultEntity
import com.iflytek.library_business.feedback.FeedbackTypeEntity
import com.iflytek.library_business.feedback.ResourceFeedbackOptions
import com.iflytek.library_common.net.BaseResponse
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Some paths serve more than one method: checkModuleFavoriteStatus and routeToFavorite send the
 * same GET with the same code query but decode the data differently, and v3/resource-feedback is
 * reachable both as multipart with file parts and as a plain form. The unnamed
 * List<MultipartBody.Part> parameters need parts that already carry their own form names, and an
 * empty list adds no file parts. In collectSentence a null audioFileName or the default null
 * sentenceId is left out of the form by Retrofit rather than sent empty. Flags such as
 * is_collected and is_helpful go out as integers.
 */
interface BusApiService {

    /**
     * 判断该功能模块是否在我的收藏
     */
    @GET("v3/home/get-favorite-status")
    suspend fun checkModuleFavoriteStatus(@Query("code") code: String): BaseResponse<FavoriteStatusEntity>

    /**
     * 取消我的收藏
     */
    @FormUrlEncoded
    @POST("v3/home/cancel-my-favorite")
    suspend fun unfavoriteModule(@Field("code") code: String): BaseResponse<Any>

    /**
     * 加入我的收藏
     */
    @FormUrlEncoded
    @POST("v3/home/add-to-my-favorite")
    suspend fun favoriteModule(@Field("code") code: String): BaseResponse<Any>

    /**
     * 进入最新主功能模块
     */
    @FormUrlEncoded
    @POST("v3/home/set-last-function")
    suspend fun recordLastModule(@Field("code") code: String): BaseResponse<Any>

    /**
     * 查询收藏状态
     */
    @GET("v3/home/get-favorite-status")
    suspend fun routeToFavorite(@Query("code") code: String): BaseResponse<Any>

    /**
     * 收藏单词
     */
    @FormUrlEncoded
    @POST("v3/favorite-word/collect")
    suspend fun collectWord(
        @Field("words") word: String,
        @Field("is_collected") collected: Int
    ): BaseResponse<Any>

    /**
     * 收藏句子
     */
    @FormUrlEncoded
    @POST("v3/favorite-sentence/collect")
    suspend fun collectSentence(
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("resource_code") resourceCode: String,
        @Field("question_index") index: Int,
        @Field("screen_en_text") renderText: String,
        @Field("screen_jp_text") translation: String,
        @Field("evaluate_text") evaluatedResult: String,
        @Field("audio_file_name") audioFileName: String?,
        @Field("record_max_time") limitTime: Int,
        @Field("sentence_source") sentenceSource: String,
        @Field("sentence_id") sentenceId: Int? = null,
    ): BaseResponse<Any>

    /**
     * 取消收藏句子
     */
    @FormUrlEncoded
    @POST("v3/favorite-sentence/discard")
    suspend fun discardSentence(
        @Field("resource_id") resourceId: Int,
        @Field("resource_code") resourceCode: String,
        @Field("question_index") index: Int,
        @Field("sentence_id") sentenceId: Int,
        @Field("sentence_source") sentenceSource: String,
    ): BaseResponse<Any>

    /**
     * 上报错词
     */
    @FormUrlEncoded
    @POST("v3/poorly-words")
    suspend fun uploadErrorWords(@Field("words") words: String): BaseResponse<String>

    /**
     * 资源反馈
     */
    @Multipart
    @POST("v3/resource-feedback")
    suspend fun submitResourceFeedbackMultipart(
        @Part filePartArray: List<MultipartBody.Part>,
        @Part("resource_code") resCode: RequestBody,
        @Part("content") content: RequestBody,
        @Part("client_name") client: RequestBody
    ): BaseResponse<String>

    /**
     * 资源反馈（表单提交）
     */
    @FormUrlEncoded
    @POST("v3/resource-feedback")
    suspend fun submitResourceFeedback(
        @Field("resource_code") resourceCode: String,
        @Field("content") content: String,
        @Field("client_name") client: String
    ): BaseResponse<String>

    /**
     * 老师激励页消息
     */
    @GET("v3/motivation/encourage-list")
    suspend fun fetchTeacherEncourageMessage(): BaseResponse<TeacherEncourageApiEntity>

    /**
     * 任务达成消息
     */
    @GET("v3/integral/mission-reach-message")
    suspend fun fetchMissionCompletedMessage(): BaseResponse<MissionMessageApiEntity>

    /**
     * 我的问题类型列表
     */
    @GET("v3/opinion/type-list")
    suspend fun fetchFeedbackTypeList(): BaseResponse<FeedbackTypeEntity>

    /**
     * 提交问题类型反馈
     */
    @Multipart
    @POST("v3/opinion/submit-feedback")
    suspend fun submitFeedbackTypeInfo(
        @Part filePartArray: List<MultipartBody.Part>,
        @Part("content") content: RequestBody,
        @Part("email") mail: RequestBody,
        @Part("client") client: RequestBody,
        @Part("device") device: RequestBody,
        @Part("device_os") os: RequestBody,
        @Part("type_id") typeId: RequestBody
    ): BaseResponse<FeedbackSubmitTypeResultEntity>

    /**
     * 提交总反馈
     */
    @Multipart
    @POST("v3/opinion-feedback")
    suspend fun submitFeedbackInfo(
        @Part filePartArray: List<MultipartBody.Part>,
        @Part("content") content: RequestBody,
        @Part("email") mail: RequestBody,
        @Part("client") client: RequestBody,
        @Part("device") device: RequestBody,
        @Part("device_os") os: RequestBody
    ): BaseResponse<String>

    /**
     * 提交常见问题反馈
     */
    @FormUrlEncoded
    @POST("v3/opinion/common-question-feedback")
    suspend fun submitFeedbackQA(
        @Field("question_id") questionId: Int,
        @Field("is_helpful") isHelpful: Int
    ): BaseResponse<String>

    /**
     * 常见问题列表
     */
    @GET("v3/opinion/common-question-list")
    suspend fun fetchFeedbackFrequentlyQuestionList(): BaseResponse<FeedbackFrequentlyQAListEntity>

    /**
     * 常见问题详情
     */
    @GET("v3/opinion/common-question-info")
    suspend fun fetchFeedbackFrequentlyQuestionDetail(@Query("question_id") questionId: Int): BaseResponse<FeedbackFrequentlyQADetailEntity>

    /**
     * 反馈资源下拉框
     */
    @GET("v3/resource-feedback-options")
    suspend fun fetchResourceFeedbackOptions(): BaseResponse<ResourceFeedbackOptions>

    /**
     * 意见反馈帮助中心
     */
    @GET("v3/opinion-feedback/support-page")
    suspend fun fetchFeedbackHelpPage(): BaseResponse<FeedbackHelpEntity>
}
