/*
 * Pairs an optional word-filling result entity with an optional error message.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity

data class WordFillingResultData(
    var success: CommonFillingWordResultEntity? = null, var error: String? = null
)
