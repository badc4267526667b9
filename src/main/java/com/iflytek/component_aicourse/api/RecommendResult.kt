package com.iflytek.component_aicourse.api

/**
 * 推荐结果
 * - **percent_score**: Int 得分百分比。
 * - **point_title**: String 知识点标题。
 * - **question_ids**: String 问题ID列表。
 * - **resource_code**: String 资源code。
 * - **resource_id**: Int 资源ID。
 * - **resource_type**: Int 资源类型。
 * - **resource_version**: Int 资源version。
 * - **resource_zip_url**: String 资源url。
 * - **result_items**: List<[ResultItem]> 提交选项结果对象列表。
 */
data class RecommendResult(
        var percent_score: Int,
        var point_title: String,
        var question_ids: String,
        var resource_code: String,
        var resource_id: Int,
        var resource_type: Int,
        var resource_version: Int,
        var resource_zip_url: String,
        var result_items: List<ResultItem>
)
