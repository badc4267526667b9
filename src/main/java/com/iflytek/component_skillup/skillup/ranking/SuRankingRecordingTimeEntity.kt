/*
 * Holds a recording-time ranking: the caller's own entry plus a list of entries, each carrying
 * recording duration as a number and as text.
 */
package com.iflytek.component_skillup.skillup.ranking

data class
SuRankingRecordingTimeEntity(

    var help_tips: String = "", //排行规则说明

    val my_ranking: MyRanking,

    val ranking_list: List<Ranking>

) {

    data class MyRanking(
        val exercise_count: Int,
        val ranking: Int,
        val ranking_total: Int,
        val student_avatar: String,
        val student_id: Int,
        val student_nickname: String,
        val record_duration: Int,//录音时长
        val record_duration_text: String
    )

    // Unlike MyRanking, list entries carry no exercise_count or ranking_total.
    data class Ranking(
        val ranking: Int,
        val record_duration: Int,
        val student_avatar: String,
        val student_id: Int,
        val student_nickname: String,
        val record_duration_text: String

    )

}
