/*
 * Pairs an optional sentence-item list with an optional error message, both null by default.
 */
package com.iflytek.component_skillup.skillup.practicebook

data class SuCollectSentencesStateData(
    var success: List<SuCollectSentenceApiEntity.Item>? = null,
    var error: String? = null
)
