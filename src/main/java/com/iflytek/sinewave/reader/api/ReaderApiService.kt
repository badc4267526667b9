package com.iflytek.sinewave.reader.api

import com.iflytek.library_common.net.BaseResponse
import com.iflytek.sinewave.reader.AddToBookcaseEntity
import com.iflytek.sinewave.reader.AfterReadingContent
import com.iflytek.sinewave.reader.AudioProgressEntity
import com.iflytek.sinewave.reader.BookDetailEntity
import com.iflytek.sinewave.reader.BookStageDetailEntity
import com.iflytek.sinewave.reader.BookStageListEntity
import com.iflytek.sinewave.reader.BookcaseListEntity
import com.iflytek.sinewave.reader.Bookmarks
import com.iflytek.sinewave.reader.EbookExerciseEntity
import com.iflytek.sinewave.reader.LastReadLoc
import com.iflytek.sinewave.reader.ReaderPracticeLogEntity
import com.iflytek.sinewave.reader.ReaderRecordsEntity
import com.iflytek.sinewave.reader.StageTestResponse
import com.iflytek.sinewave.reader.WordSearchEntity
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
 * 接口API，Retrofit用
 */
interface ReaderApiService {

    // 获取书籍详情
    @GET(GET_BOOK_DETAIL_INFO)
    suspend fun fetchBookDetail(@Query("ebook_id") id: Int): BaseResponse<BookDetailEntity>

    // 获取读后感信息
    @GET(URL_GET_READ_IMPRESSION)
    suspend fun fetchAfterReadingContent(@Query("ebook_id") id: Int): BaseResponse<AfterReadingContent>

    // 获取书籍练习信息
    @GET(GET_BOOK_EXERCISE_INFO)
    suspend fun fetchBookExercises(@Query("ebook_id") id: Int): BaseResponse<EbookExerciseEntity>

    // 发布读后感
    @FormUrlEncoded
    @POST(URL_POST_READ_IMPRESSION)
    suspend fun afterReading(
        @Field("ebook_id") bookId: Int,
        @Field("content") content: String
    ): BaseResponse<String>

    // 获取最后一次阅读所在位置信息
    @GET(URL_GET_LAST_READ_LOCATION)
    suspend fun fetchLastReadPosition(@Query("ebook_id") id: Int): BaseResponse<LastReadLoc>

    // 上报完成阅读
    @FormUrlEncoded
    @POST(URL_POST_READ_FINISH)
    suspend fun readFinish(@Field("ebook_id") bookId: Int): BaseResponse<String>

    // 对某本书进行加入书架操作
    @FormUrlEncoded
    @POST(URL_POST_ADD_BOOK)
    suspend fun addToBookcase(@Field("ebook_id") bookId: Int): BaseResponse<AddToBookcaseEntity>

    // 从书架移除指定书籍
    @FormUrlEncoded
    @POST(URL_POST_REMOVE_BOOK)
    suspend fun removeFromBookcase(@Field("ebook_ids") bookIds: String): BaseResponse<String>

    // 书籍添加笔记
    @FormUrlEncoded
    @POST(URL_POST_ADD_BOOKMARK)
    suspend fun addBookmark(
        @Field("ebook_id") bookId: Int,
        @Field("chapter") chapter: String,
        @Field("mark_content") mark_content: String,
        @Field("mark_loc") mark_loc: Int,
        @Field("client") client: String
    ): BaseResponse<String>

    // 获取书籍笔记（标签）列表
    @GET(URL_GET_BOOKMARKS)
    suspend fun getBookmarks(@Query("ebook_id") bookId: Int): BaseResponse<Bookmarks>

    // 删除书籍笔记（标签）
    @FormUrlEncoded
    @POST(URL_POST_REMOVE_BOOKMARK)
    suspend fun removeBookmark(@Field("mark_ids") ids: String): BaseResponse<String>

    // 上报阅读进度
    @FormUrlEncoded
    @POST(URL_POST_READ_LOG)
    suspend fun postReadLog(
        @Field("ebook_id") bookId: Int, // 书Id
        @Field("chapter") chapter: String, // 当前章节名称
        @Field("char_start_offset") start: Int, // 本次阅读内容开始位置
        @Field("char_end_offset") end: Int, // 本次阅读内容结束位置
        @Field("word_count") words: Int, // 本次阅读字数
        @Field("duration") duration: Int // 阅读时长
    ): BaseResponse<String>

    // 阅读后是否提交读后感弹框
    @FormUrlEncoded
    @POST(URL_POST_IMPRESSION_POP)
    suspend fun popImpressionPop(@Field("ebook_id") bookId: Int): BaseResponse<String>

    // 搜索解释单词
    @GET(URL_GET_SEARCH_WORD)
    suspend fun searchWord(@Query("word") word: String): BaseResponse<WordSearchEntity>

    // 阅读记录
    @GET(URL_GET_READ_RECORD)
    suspend fun fetchReadRecords(): BaseResponse<ReaderRecordsEntity>

    // 提交阶段测试结果
    @FormUrlEncoded
    @POST(URL_POST_STAGE_TEST)
    suspend fun postStageTestResult(@Field("question_id") id: Int, @Field("answer") answer: Int): BaseResponse<StageTestResponse>

    // 上报音频播放进度
    @FormUrlEncoded
    @POST(URL_POST_AUDIO_LOG)
    suspend fun postAudioSeconds(@Field("ebook_id") bookId: Int, @Field("file_name") file: String, @Field("time_offset") seconds: Int): BaseResponse<String>

    // 获取音频播放进度
    @GET(URL_GET_AUDIO_LOG)
    suspend fun fetchAudioSeconds(@Query("ebook_id") bookId: Int): BaseResponse<AudioProgressEntity>

    //口语上传
    @Multipart
    @POST(URL_POST_READER_UPLOAD_PRACTICE_LOG)
    suspend fun uploadRWLSpeakingPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("resource_id") resourceId: RequestBody?,
        @Part("question_id") questionId: RequestBody?,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody?,
        @Part("total_score") totalScore: RequestBody?,
        @Part("percent_score") percentScore: RequestBody?,
        @Part("accuracy_score") accuracyScore: RequestBody?,
        @Part("fluency_score") fluencyScore: RequestBody?,
        @Part("integrity_score") integrityScore: RequestBody?,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody?,
        @Part("record_duration") recordTime: RequestBody?,
        @Part("client") client: RequestBody?
    ): BaseResponse<String>

    //口语提交日志获取
    @GET(URL_GET_READER_GET_PRACTICE_LOG)
    suspend fun fetchPracticeLog(
        @Query("resource_id") resourceId: Int,
        @Query("guid") guid: String = ""
    ): BaseResponse<ReaderPracticeLogEntity>

    //我的书架书籍列表
    @GET(URL_GET_CHECK_BOOKCASE)
    suspend fun checkBookcase(
    ): BaseResponse<BookcaseListEntity>

    //分级书架入库
    @FormUrlEncoded
    @POST(URL_POST_SELECT_BOOK)
    suspend fun uploadSelectBook(
        @Field("topic_id") topicId: Int,
        @Field("ebook_id") ebookId: Int
    ): BaseResponse<String>

    //指定学段书籍列表
    @GET(URL_GET_SPEC_STAGE_BOOK_LIST)
    suspend fun fetchSpecStageBookList(
        @Query("stage_id") stageId: Int
    ): BaseResponse<BookStageDetailEntity>

    // 书架学段列表
    @GET(URL_GET_BOOK_STAGE_LIST)
    suspend fun checkBookStageList(): BaseResponse<BookStageListEntity>

    // 书架书籍列表
    @GET(URL_GET_BOOK_LIST)
    suspend fun checkBookStageDetail(@Query("stage_id") stageId: Int): BaseResponse<BookStageDetailEntity>

}
