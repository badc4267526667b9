/*
 * Holds the AI course home payload: header details, title and course list.
 */
package com.iflytek.component_aicourse.api

data class AICourseHomeEntity(
    // ai首页顶部标签
    var ai_details: AiDetails,
    var ai_title: String,
    var courses: List<Course>
)
