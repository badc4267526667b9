/*
 * Holds a homework test resource with integer status fields and a time limit; the HomeworkResource
 * sits two levels deep, inside Resource.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyTestResourceEntity(
    val completed: Int,
    val homework_id: Int,
    val is_expired: Int,
    val resource: Resource,
    val resource_type: String,
    val topic_id: Int,
    val topic_type: String,
    val has_limit: Int,//是否有测评时间限制
    val limit_number: Int,//测评时间限制
) {
    data class Resource(
        val resource: HomeworkResource,
    )
}
