package com.iflytek.component_aicourse.api

/**
 * 推荐详情
 * - **course_id**: Int 课程编号。
 * - **recommend_resource**: ArrayList<[ResourceItem]> 推荐资源对象。
 */
data class RecommendResponse(
    var course_id: Int,
    var recommend_resource: ArrayList<ResourceItem>?
)
