package com.iflytek.component_aicourse.api

/**
 * 推荐结果
 * - **course_id**: Int 课程ID。
 * - **is_pass**: Int 是否通过测试。
 * - **percent_score**: Int 得分百分比。
 * - **results**: List<[RecommendResult]> 推荐结果列表对象。
 */
data class RecommendResultResponse(
        var course_id: Int,
        var is_pass: Int,
        var percent_score: Int,
        var results: List<RecommendResult>
)
