/*
 * Holds a points ranking: the caller's own entry plus a list of entries, each with score, position
 * and student identity.
 */
package com.iflytek.component_skillup.skillup.ranking

/**
 * help_tips is the only var and defaults to empty, so it may be omitted.
 */
data class SuRankingPointEntity(

    var help_tips: String = "", //排行规则说明

    val my_ranking: MyRanking,

    val ranking_list: List<Ranking>

) {

    data class MyRanking(
        val integral: Long,//分数
        val ranking: Int,//排名
        val ranking_total: Int,
        val student_avatar: String,
        val student_id: Int,
        val student_nickname: String,
    )

    data class Ranking(
        val integral: Long,
        val ranking: Int,
        val ranking_total: Int,
        val student_avatar: String,
        val student_id: Int,
        val student_nickname: String
    )
}
