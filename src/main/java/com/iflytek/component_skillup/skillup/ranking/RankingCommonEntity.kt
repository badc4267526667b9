/*
 * Holds one ranking board: the user's rank and score, the total count, and the listed entries.
 */
package com.iflytek.component_skillup.skillup.ranking

data class RankingCommonEntity(
    var instruction: String = "",
    var userRanking:Int,
    var totalRanking:Int,
    var userScore:String,
    var items:List<RankingCommonItemEntity>
)
