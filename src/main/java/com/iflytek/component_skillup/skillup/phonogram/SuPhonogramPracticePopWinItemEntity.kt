/*
 * Pairs a content text with a status, both as non-null strings.
 */
package com.iflytek.component_skillup.skillup.phonogram

data class SuPhonogramPracticePopWinItemEntity(
    var content: String,
    var status: String
)
