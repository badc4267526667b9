/*
 * Holds userRanking, totalRanking, userScore and its unit; the defaults are zero or empty strings.
 */
package com.iflytek.component_skillup.skillup.ranking

data class SuRankingSchoolEntity(
    val userRanking: Int = 0,
    val totalRanking: Int = 0,
    val userScore: String = "",
    val userScoreUnit: String = ""
)
