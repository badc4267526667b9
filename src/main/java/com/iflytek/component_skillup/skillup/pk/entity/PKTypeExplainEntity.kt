/*
 * Carries a PK type's explanation entries and question-format entries, each holding nullable
 * title, content and image text.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKTypeExplainEntity(
    val explain: List<Explain>?,
    val question_format: List<QuestionFormat>?
) {
    data class Explain(
        val content: String?,
        val image: String?,
        val title: String?
    )

    data class QuestionFormat(
        val content: String?,
        val image: String?,
        val title: String?
    )
}
