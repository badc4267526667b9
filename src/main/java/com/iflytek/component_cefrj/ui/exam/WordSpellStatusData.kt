/*
 * Holds a CommonWordSpellEntityWrapper result or an error string; both default to null.
 */
package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.card.CommonWordSpellEntityWrapper

data class WordSpellStatusData(
    var success: CommonWordSpellEntityWrapper? = null,
    var error: String? = null
)
