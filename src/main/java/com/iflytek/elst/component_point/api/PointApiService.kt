/*
 * Declares the Retrofit endpoints for the points and mission screens. Each suspend method makes
 * one HTTP call to a relative path from the constants below and returns the server reply wrapped
 * in BaseResponse. The paths resolve against the base URL of whatever Retrofit instance builds
 * this interface.
 */
package com.iflytek.elst.component_point.api

import com.iflytek.library_common.net.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method is a suspend function, so callers must run it inside a coroutine. Query defaults
 * apply only when the caller leaves out the argument.
 */
interface PointApiService {
    /**
     *@需求描述：获取成长之路首页
     */
    @GET(URL_GET_MISSION_MAIN_FEED)
    suspend fun fetchMissionMain(): BaseResponse<MissionMainFeedEntity>

    /**
     *@需求描述：获取对应mission列表
     */
    @GET(URL_GET_MISSION_ITEM)
    suspend fun fetchMissionItem(@Query("type_id") typeId: Int): BaseResponse<MissionItemEntity>

    /**
     *@需求描述：获取月列表
     *@param yearCount: Int 前多少年
     */
    @GET(URL_GET_FETCH_MONTH_LIST)
    suspend fun fetchMissionDetailMonthList(
        @Query("year_num") yearCount: Int = 1
    ): BaseResponse<MissionMonthListEntity>

    /**
     *@需求描述：获取任务明细
     *@param data：需要查询的时间
     */
    @GET(URL_GET_FETCH_MISSION_DETAIL)
    suspend fun fetchMissionDetail(
        @Query("date") data: String,
        @Query("limit") limit: Int = 9999,
        @Query("page") page: Int = 1
    ): BaseResponse<MissionDetailLogEntity>

    /**
     *@需求描述：提交获取任务
     */
    @FormUrlEncoded
    @POST(URL_POST_SUBMIT_MISSION_GET)
    suspend fun submitMissionGet(@Field("mission_id") missionId: Int): BaseResponse<MissionGetResultEntity>
}

/**
 *@需求描述：获取成长之路首页
 */
const val URL_GET_MISSION_MAIN_FEED: String = "v3/integral/student-index"

/**
 *@需求描述：获取对应mission列表
 */
const val URL_GET_MISSION_ITEM: String = "v3/integral/mission-list"

/**
 *@需求描述：获取可查询的月份
 */
const val URL_GET_FETCH_MONTH_LIST: String = "v3/integral/date-for-select"

/**
 *@需求描述：获取任务明细
 */
const val URL_GET_FETCH_MISSION_DETAIL: String = "v3/integral/mission-logs"

/**
 *@需求描述：提交获取任务
 */
const val URL_POST_SUBMIT_MISSION_GET: String = "v3/integral/mission-get-points"
