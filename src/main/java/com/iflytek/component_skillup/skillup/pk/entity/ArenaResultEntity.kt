/*
 * Holds one PK battle's outcome: overall result, stars, level, and correct counts and rates for
 * both players, plus a per-question comparison list.
 */
package com.iflytek.component_skillup.skillup.pk.entity

/**
 * Only answer_results has a default (null), so every other field must be given when constructing.
 */
data class ArenaResultEntity(
    val answer_results: List<AnswerResult>? = null,
    val battle_result: Int?,//    -1失败，1胜利
    val battle_score: Int?,// 战斗星星
    val level_id: Int?,
    val level_name: String?,
    var my_correct_count: Int,//     ="1"
    var my_correct_rate: Double,//     ="50"
    var rival_correct_count: Int?,//     ="1"
    var rival_correct_rate: Double,//    ="50"
    val upgrade: Int,// 0不晋级，1晋级
) {

    /**
     * One entry per question, pairing both players' answers, times and win flags; the right flags
     * are nullable while the win flags are not.
     */
    data class AnswerResult(
        val my_answer: String,// ="403"
        val my_cost_time: Double, //    ="202",
        val my_right: Int?,//      ="0"
        val my_win: Int,
        val question_id: Int,//    ="228"
        val resource_id: Int, //="65"
        val rival_answer: String,// ="36"
        val rival_cost_time: Double, // ="34"
        val rival_right: Int?, //   ="0"
        val rival_win: Int,//   ="0"
    )
}
