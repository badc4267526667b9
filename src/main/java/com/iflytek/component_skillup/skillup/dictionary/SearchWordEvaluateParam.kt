/*
 * Mutable parameter bundle whose defaults are zero, empty strings and false, so it can be built
 * with no arguments.
 */
package com.iflytek.component_skillup.skillup.dictionary

data class SearchWordEvaluateParam(
    var tabIndex: Int = 0,
    var wordId: Int = 0,
    var meanId: String = "",
    var category: String = "",
    var displayText: String = "",
    var content: String = "",
    var phonogram: String = "",
    var use_ifly: Boolean = false,
    var phonogramIfly: String = ""
)
