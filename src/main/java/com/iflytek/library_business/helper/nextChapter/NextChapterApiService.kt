package com.iflytek.library_business.helper.nextChapter

import com.iflytek.library_common.net.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 跳转到下一页的API接口
 */
interface NextChapterApiService{
    /**
     * 获取课本资源完成后跳转下一页
     *
     * @param resourceId 当前页面参数，如当前课文id
     */
    @GET("v3/textbook/next-resource-info")
    suspend fun fetchTextbookNextChapter(@Query("resource_id") resourceId: Int): BaseResponse<Any>

    /**
     * 获取Eiken练习完成后跳转下一页练习
     *
     * @param resourceTag 当前页面资源关联key
     */
    @GET("v3/eiken/suggest/next/res/list")
    suspend fun fetchEikenNextChapter(@Query("resource_id") resourceId: Int, @Query("resource_tag") resourceTag: String?): BaseResponse<Any>

    /**
     * 获取阅读完成后跳转下一页练习
     *
     * @param resourceId 当前页面参数，如当前课文id
     */
    @GET("v3/ebook/get-next-exercise")
    suspend fun fetchReaderNextChapter(@Query("resource_id") resourceId: Int): BaseResponse<Any>
}
