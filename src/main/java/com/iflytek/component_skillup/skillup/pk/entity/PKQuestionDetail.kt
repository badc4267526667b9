package com.iflytek.component_skillup.skillup.pk.entity

/**
 * @Description: PK题目详情
 */
data class PKQuestionDetail(
        val title : String,
        val content : String
)
