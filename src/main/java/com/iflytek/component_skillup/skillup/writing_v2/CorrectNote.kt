/*
 * Holds one correction comment, who wrote it and the sentence span it covers; every field may be
 * null.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class CorrectNote(
    val comments: String?,
    val endPos: Int?,
    val sent_content: String?,
    val startPos: Int?,
    val teacher: String?
)
