/*
 * Holds a nullable item list and nullable paper id, so callers must handle null.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKEmendQuestionPaperEntity(
    val items: List<PKResourceJsonItem>?,
    val paper_id: Int?
)
