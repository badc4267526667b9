/*
 * Carries a user's avatar, level, score and ranking figures; every field is nullable, so absent
 * values stay null.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKUserLevelInfoEntity(
    val avatar: String?,
    val level_id: Int?,
    val level_name: String?,
    val next_level_score: Int?,
    val nickname: String?,
    val ranking: Int?,
    val ranking_total: Int?,
    val school_ranking: Int?,
    val school_ranking_total: Int?,
    val total_score: Int?,
    val wrong_question_count: Int?

)
