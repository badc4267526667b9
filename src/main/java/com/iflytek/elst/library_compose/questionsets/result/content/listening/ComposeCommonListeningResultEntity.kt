/*
 * Wraps a CommonListeningResultEntity as the single value of a data class.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import com.iflytek.library_business.widget.result.CommonListeningResultEntity

data class ComposeCommonListeningResultEntity(
    val origin: CommonListeningResultEntity
)
