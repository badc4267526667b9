/*
 * Holds a word-list result or error text; both default to null.
 */
package com.iflytek.component_skillup.skillup.practicebook

data class SuCollectWordsStateData(
    var success: SuCollectWordApiEntity? = null,
    var error: String? = null
)
