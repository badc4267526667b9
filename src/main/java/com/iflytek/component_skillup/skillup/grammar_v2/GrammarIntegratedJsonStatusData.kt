/*
 * Holds either a loaded grammar JSON object or an error message.
 */
package com.iflytek.component_skillup.skillup.grammar_v2

import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData

data class GrammarIntegratedJsonStatusData(
    var success: CommonGrammarIntegratedJsonData? = null,
    var error: String? = null
)
