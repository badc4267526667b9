/*
 * Holds daily evaluation entries plus a total count, which is stored separately from the list's
 * size.
 */
package com.iflytek.component_skillup.skillup.studyreport

/**
 *  描述：作业练习页数据综合-每日评测
 **/
data class StudyReportExeDailyEntity(
    val items: List<Item>,
    val total: Int
) {
    /**
     * One entry; flags such as can_expand stay Int, and score stays a String.
     */
    data class Item(
        val type: String,
        val can_expand: Int,
        val date: String,
        val resource_id: Int,
        val resource_title: String,
        val score: String,
        val guid: String,
        val record_id: Int,
        val sound_file: String,
        val audio_existed: Int,
        val updated_at: String
    )
}
