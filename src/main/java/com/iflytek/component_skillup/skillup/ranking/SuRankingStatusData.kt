/*
 * Wraps one ranking load: a payload on success, or an error message.
 */
package com.iflytek.component_skillup.skillup.ranking

data class SuRankingStatusData(
    var success: RankingCommonEntity? = null,
    var error: String? = null
)
