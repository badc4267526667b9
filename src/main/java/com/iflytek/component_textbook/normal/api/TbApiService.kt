/*
 * Declares the Retrofit endpoints the textbook module calls. Each is a suspend function that
 * Retrofit turns into an HTTP request against its base URL, and all but getWritingEngineResultData
 * come back wrapped in BaseResponse. Reads cover school and personal textbooks, their sections and
 * categories, saved practice logs, skill-up lists and speech-dictation auth, while writes choose
 * textbooks, send writing and upload practice results. The book calls pass ids forward:
 * getTextbookSectionList takes a book_id, and getTextbookCategoryList needs that book_id plus a
 * section_id. Multipart methods need every text field wrapped as a RequestBody first, while
 * FormUrlEncoded methods take plain values.
 */
package com.iflytek.component_textbook.normal.api

import com.iflytek.component_textbook.normal.subject.sentence.RecognizedTextApiEntity
import com.iflytek.component_textbook.normal.subject.writing.PicRecognizeData
import com.iflytek.component_textbook.normal.subject.writing.TopicWritingLogEntity
import com.iflytek.library_business.card.WritingCheckErrorEntity
import com.iflytek.library_business.card.WritingEngineResultEntity
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonIatApiEntity
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.entity.IatFilterEntity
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
import retrofit2.http.Url

/**
 * Most practice-log readers GET the same v3/book/get-exercise-logs by resource_id and differ only
 * in return type, so CommonAudioPracticeLog or CommonSelectPracticeLog decides how the same JSON
 * is parsed. Pick the one that matches the screen. Three uploads likewise share
 * v3/textbook/post-exercise-log with different field sets. In uploadCommonExerciseLog every part
 * is nullable, and Retrofit leaves null parts out of the request. getMultiLevelResourceList
 * inserts path encoded, so its slashes stay unescaped. getWritingEngineResultData takes a full URL
 * and returns the bare entity.
 */
interface TbApiService {

    /**
     * 获取所有学校教材
     */
    @GET("v3/textbook/my-school-books")
    suspend fun fetchAllTextbooks(): BaseResponse<TextbookAllResApiEntity>

    /**
     * 学习教材选择
     */
    @FormUrlEncoded
    @POST("v3/homepage/choose-course")
    suspend fun selectTextbook(@Field("ids") branchId: Int): BaseResponse<String>

    /**
     * 获取基本当前教材信息页
     */
    @GET("v3/textbook/my-current-course")
    suspend fun fetchCurrentTextbookInfo(): BaseResponse<TextbookCurrentTextbookApiEntity>

    /**
     * 获取教材内目录列表
     */
    @GET("v3/textbook/section-list")
    suspend fun fetchCurrentTextbookList(
        @Query(
            "branch_id"
        ) branchId: Int,
    ): BaseResponse<TextbookUnitEntity>

    /**
     * 获取教材内章节列表
     */
    @GET("v3/textbook/section-secondary-list")
    suspend fun fetchSecondaryList(
        @Query(
            "section_id"
        ) sectionId: Int,
    ): BaseResponse<TextbookContentSecondaryApiEntity>

    /**
     * 获取每个章节的具体内容
     */
    @GET("v3/textbook/section-resource-list")
    suspend fun fetchTextbookContentList(
        @Query(
            "section_id"
        ) sectionId: Int,
    ): BaseResponse<List<TextbookContentApiEntityItem>>

    /**
     * 语音识别结果
     */
    @GET("v3/textbook/get-recognize-text")
    suspend fun fetchSpeechRecognitionResult(
        @Query(
            "resource_id"
        ) resourceId: Int,
        @Query(
            "question_id"
        ) questionId: Int,
    ): BaseResponse<RecognizedTextApiEntity>

    /**
     * 获取所有教材
     */
    @GET("v3/book/my-book-list")
    suspend fun fetchAllTextbookList(): BaseResponse<TextbookAllListApiEntity>

    /**
     * 获取最近学习的教材
     */
    @GET("v3/book/recent-book-list")
    suspend fun fetchRecentTextbookList(): BaseResponse<TextbookRecentListApiEntity>

    /**
     * 获取当前选中的教材
     */
    @GET("v3/book/get-current-book")
    suspend fun getCurrentTextbook(): BaseResponse<TextbookInfoApiEntity>

    /**
     * 设置当前学习的教材
     */
    @FormUrlEncoded
    @POST("v3/book/set-current-book")
    suspend fun setCurrentTextbook(
        @Field("book_id") bookId: Int,
    ): BaseResponse<String>

    /**
     * 获取教材课程列表
     */
    @GET("v3/book/get-section-list")
    suspend fun getTextbookSectionList(
        @Query("book_id") bookId: Int,
    ): BaseResponse<TextbookSectionListApiEntity>

    /**
     * 获取教材课程列表项内容
     */
    @GET("v3/book/get-category-list")
    suspend fun getTextbookCategoryList(
        @Query("book_id") bookId: Int,
        @Query("section_id") sectionId: Int,
    ): BaseResponse<TextbookCategoryListApiEntity>

    /**
     * 查询作文引擎结果
     */
    @GET
    suspend fun getWritingEngineResultData(
        @Url url: String
    ): WritingEngineResultEntity

    /**
     * 提交拍照识别图片
     */
    @Multipart
    @POST("v3/textbook/submit-topic-pic-writing")
    suspend fun submitRecognitionPicture(
        @Part("guid") enginePic: RequestBody,
        @Part("client") client: RequestBody,
        @Part("resource_id") resourceId: RequestBody,
        @Part pictureFile: MultipartBody.Part,
        @Part("picture_dpi") pictureDpi: RequestBody,
    ): BaseResponse<PicRecognizeData>

    /**
     * 学科任务-课程学习部分-提交练习
     */
    @FormUrlEncoded
    @POST("v3/textbook/submit-topic-writing")
    suspend fun submitWritingContent(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("content") content: String,
    ): BaseResponse<String>

    /**
     * 学科任务-课程学习部分-随堂练习-上传录音结果
     */
    @Multipart
    @POST("v3/textbook/post-exercise-log")
    suspend fun uploadChatBotPracticeLog(
        @Part mp3File: MultipartBody.Part?,  //录音结果
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("answer_result") answerResult: RequestBody,
        @Part("record_duration") recordDuration: RequestBody,
    ): BaseResponse<String>

    /**
     * 学科任务-课程学习部分-上传所有页面训练结果
     */
    @Multipart
    @POST("v3/book/post-exercise-log")
    suspend fun uploadCommonExerciseLog(
        @Part mp3File: MultipartBody.Part?,  //录音结果
        @Part("client") client: RequestBody?,
        @Part("guid") guid: RequestBody?,
        @Part("resource_id") resourceId: RequestBody?,
        @Part("question_id") questionId: RequestBody?,
        @Part("type") practiceType: RequestBody?,
        @Part("answer_result") answerResult: RequestBody?,
        @Part("result") result: RequestBody?,
        @Part("study_report") studyReport: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody?,
        @Part("record_duration") recordDuration: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part(
            "upload_xml_url"
        )
        xmlUrl: RequestBody?,
        @Part(
            "accuracy_score"
        )
        accuracyScore: RequestBody?,
        @Part("fluency_score") fluencyScore: RequestBody?,
        @Part("integrity_score") integrityScore: RequestBody?,
        @Part("total_score") totalScore: RequestBody?,
        @Part("percent_score") percentScore: RequestBody?,
    ): BaseResponse<String>

    /**
     * 学科任务-课程学习部分-上传无语音测评的结果
     */
    @Multipart
    @POST("v3/textbook/post-exercise-log")
    suspend fun uploadNoSpeakingPracticeLog(
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("score") score: RequestBody,
        @Part("answer_result") answerResult: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
    ): BaseResponse<String>

    /**
     * 完形填空 、语法填空 、阅读理解
     */
    @FormUrlEncoded
    @POST("v3/textbook/post-exercise-log")
    suspend fun uploadReadingFinished(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: Float,
        @Field("percent_score") percentScore: Int,
    ): BaseResponse<String>

    /**
     * 获取这个页面复现上一次的答案
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchQuickAnsPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 全文朗读上传语音结果
     */
    @Multipart
    @POST("v3/textbook/full-text-reading")
    suspend fun uploadPassageFullPracticeLog(
        @Part mp3File: MultipartBody.Part,  //录音结果
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody,

        @Part("upload_mp3_url") mp3Url: RequestBody,
        @Part(
            "upload_xml_url"
        )
        xmlUrl: RequestBody,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") totalScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody,
    ): BaseResponse<String>

    /**
     * dialog部分实际结果
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchDialogPracticeLog(
        @Query("resource_id") resourceId: Int,
        @Query("type") type: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 看词朗读页面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchWordPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 听录音选择页面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchWordSelectPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 口述句意实际结果
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchSentencePracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 跟句写句界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchSentenceTrackingPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 听写界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchDictationPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 图片填空界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchFillingWordPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 图片描述界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchGalleryPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 语法填空界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchGrammarPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 完型填空界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchJEPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 读文章界面-段落朗读实际数据
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchPassagePracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 看图说句界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchPicReadingPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 课程学习部分-随堂练习-语音录音结果
     */

    @GET("v3/book/get-exercise-logs")
    suspend fun fetchChatBotPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 听录音填空页面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchCommonAudioPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>


    /**
     * 句子排序页面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchSentenceSortPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 听句子选择页面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchListeningPracticeLog(
        @Query("resource_id") resourceId: Int,
        @Query("guid") guid: String = "",
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 读文章选择页面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchReadingPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 阅读理解界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchReadingComprehensionPracticeLog(
        @Query("resource_id") resourceId: Int,
        @Query("guid") guid: String = "",
    ): BaseResponse<CommonSelectPracticeLog>

    /**
     * 看图叙述界面
     */
    @GET("v3/book/get-exercise-logs")
    suspend fun fetchNarrationPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * 主观作文界面
     */
    @GET("v3/textbook/topic-writing-log")
    suspend fun fetchTextbookTopicWritingPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<TopicWritingLogEntity>

    /**
     * 语言能量充电站列表
     */
    @GET("v3/skill-up/module-level-list")
    suspend fun getSkillUpCategoryList(
        @Query("type_id") typeId: Int,
    ): BaseResponse<SkillUpCategoryListApiEntity>

    /**
     * 资源类别列表
     */
    @GET("{path}")
    suspend fun getMultiLevelResourceList(
        @Path("path", encoded = true) path: String,
        @Query("type_id") typeId: Int,
        @Query("level_id") levelId: Int,
        @Query("book_id") bookId: Int,
        @Query("section_id") sectionId: Int,
        @Query("category_id") categoryId: Int,
    ): BaseResponse<MultiLevelResourceListApiEntity>

    /**
     * 请求星火语音听写鉴权
     */
    @GET("v3/xfyun/get-iat-auth-url")
    suspend fun fetchIatAuthentication(): BaseResponse<CommonIatApiEntity>

    /**
     * 敏感词过滤
     */
    @FormUrlEncoded
    @POST("v3/app/sensitive-words-filter")
    suspend fun requestSensitiveWordsFilter(
        @Field("words") words: String
    ): BaseResponse<IatFilterEntity>

    /**
     * 文本纠错
     */
    @FormUrlEncoded
    @POST("v3/textbook/submit-itr-topic-writing")
    suspend fun checkTextError(
        @Field("content") content: String
    ): BaseResponse<WritingCheckErrorEntity>
}
