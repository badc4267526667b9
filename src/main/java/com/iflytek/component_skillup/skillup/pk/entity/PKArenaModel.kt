/*
 * Groups level list, user info, introductions and question details into one immutable value.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKArenaModel(
    val pkEnglishLevel: List<PKEnglishLevel>,
    val userInfo: PKUserInfo,
    val introduction: List<PKTypeIntroduction>,
    val detailList: List<PKQuestionDetail>
)
