/*
 * Holds an optional passage result entity and error text, both mutable and null by default.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonPassageResultEntity

data class PassageResultStatusData(
    var success: CommonPassageResultEntity? = null,
    var error: String? = null
)
