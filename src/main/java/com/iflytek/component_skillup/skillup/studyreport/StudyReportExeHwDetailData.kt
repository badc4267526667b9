/*
 * Holds one page of evaluation-view detail rows, with paging counters stored as given and not
 * checked against the list.
 */
package com.iflytek.component_skillup.skillup.studyreport

/**
 *  描述：作业练习页数据综合，局部情况-作业项-评测视图明细
 **/
data class StudyReportExeHwDetailData(
    val current_page: Int,
    val form: Int,
    val from: Int,
    val last_page: Int,
    val list: List<X>,
    val per_page: Int,
    val to: Int,
    val total: Int
) {
    /**
     * One row per question; score is text, and audio_existed is an Int.
     */
    data class X(
        val date: String,
        val question_id: Int,
        val question_title: String,
        val score: String,
        val sound_file: String,
        val audio_existed: Int,
        val record_id: Int
    )
}
