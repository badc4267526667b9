/*
 * Holds a CommonWordSelectResultEntity result or an error string; both default to null.
 */
package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity

data class WordSelectResultStatusData(
    var success: CommonWordSelectResultEntity? = null,
    var error: String? = null
)
