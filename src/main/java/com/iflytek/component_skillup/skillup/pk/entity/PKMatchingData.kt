/*
 * Holds one matching result as nested immutable data classes (a paper with its items, the player's
 * level, a resource and a rival), all Serializable so they serialize as one object graph.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import java.io.Serializable

data class PKMatchingData(
    val contest_paper: ContestPaper,
    val max_time: Int?,
    val my_level_info: MyLevelInfo,
    val resource_info: ResourceInfo,
    val rival_student: RivalStudent
) : Serializable {
    data class ContestPaper(
        val guid: String,
        val items: List<Item>
    ) : Serializable {
        /**
         * Must stay Serializable, because serializing the outer object walks every nested field,
         * and one non-serializable class throws NotSerializableException.
         */
        data class Item(
            val cost_time: Double,
            val question_id: Int,
            val total_score: Double
        ): Serializable
    }

    data class MyLevelInfo(
        val student_id: Int,
        val student_avatar: String,
        val student_nickname: String,
        val level_id: Int,
        val level_name: String
    ) : Serializable

    data class ResourceInfo(
        val resource_code: String,
        val resource_file: String,
        val resource_id: Int,
        val resource_title: String,
        val resource_version: Int
    ) : Serializable

    data class RivalStudent(
        val level_id: Int,
        val level_name: String,
        val student_avatar: String,
        val student_id: Int,
        val student_nickname: String
    ) : Serializable
}
