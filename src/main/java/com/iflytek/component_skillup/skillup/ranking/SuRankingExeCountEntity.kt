/*
 * Models one exercise-count leaderboard, pairing the current student's own standing with the
 * ranked list of students, each counted by a Long exercise total.
 */
package com.iflytek.component_skillup.skillup.ranking

data class SuRankingExeCountEntity(
    var help_tips: String = "",
    val my_ranking: MyRanking,
    val ranking_list: List<Ranking>
) {
    data class MyRanking(
        val exercise_count: Long,
        val ranking: Int,
        val ranking_total: Int,
        val student_avatar: String,
        val student_id: Int,
        val student_nickname: String
    )

    data class Ranking(
        val exercise_count: Long,
        val ranking: Int,
        val student_avatar: String,
        val student_id: Int,
        val student_nickname: String
    )
}
