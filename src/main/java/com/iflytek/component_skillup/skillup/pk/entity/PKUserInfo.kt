/*
 * Gathers a user's profile, level and score figures; the five count fields default to zero when
 * not passed.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKUserInfo(
    val userAvatar: String,
    val userNickName: String,
    val levelId: Int,
    val levelName: String,
    val totalScore: Int = 0,
    val upgradeScore: Int = 0,
    val rankingInSchool: Int = 0,
    val schoolTotal: Int = 0,
    val wrongQuestionCount: Int = 0//错题数
)
