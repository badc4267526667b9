/*
 * Holds a loaded national ranking or an error text; both default null.
 */
package com.iflytek.component_skillup.skillup.ranking

data class RankingNationalStatus(
    val success: RankingNationalEntity? = null,
    var error: String? = null
)
