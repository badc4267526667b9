/*
 * Declares suspend Retrofit endpoints for live classes, each wrapping its payload in BaseResponse:
 * a list by message id, one class's detail, and a class's join address.
 */
package com.iflytek.component_live.api

import com.iflytek.component_live.main.LivingListApiEntity
import com.iflytek.component_live.main.LivingUrlApiEntity
import com.iflytek.library_common.net.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * @Desc: 直播api接口
 */
interface LiveApiService {
    /**
     * Page defaults to 1 and limit to 9999, so callers that omit them get the whole list in one
     * page.
     */
    @GET(URL_GET_LIVE_LIST)
    suspend fun fetchLivingClassList(
        @Query("message_id") messageId: Int,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 9999,
    ): BaseResponse<LivingListApiEntity>


    @GET(URL_GET_LIVE_DETAIL)
    suspend fun fetchLivingDetail(
        @Query("message_id") messageId: Int,
        @Query("class_id") classId: Int,
    ): BaseResponse<LivingListApiEntity.Item>


    @GET(URL_GET_LIVE_ADDRESS)
    suspend fun fetchLivingAddress(
        @Query( "class_id") classId: Int,
    ): BaseResponse<LivingUrlApiEntity>
}
