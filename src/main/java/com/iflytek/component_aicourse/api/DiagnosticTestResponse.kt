package com.iflytek.component_aicourse.api

/**
 * Body of v3/ai/course/testing/index for one course_id.
 * - **testing_introduction**: String 测试说明 (html).
 * - **testing_resources**: ArrayList<[ResourceItem]> 测试资源.
 */
data class DiagnosticTestResponse(
    var course_id: Int,
    var testing_introduction: String,
    var testing_resources: ArrayList<ResourceItem>
)
