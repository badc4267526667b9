/*
 * Carries either loaded integrated grammar JSON data or an error message to observers.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData

data class GrammarIntegratedJsonStatusData(
    val success: CommonGrammarIntegratedJsonData? = null,
    var error: String? = null
)
