@file:JvmName("PointApiServiceKt")

package com.iflytek.elst.component_point.api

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
