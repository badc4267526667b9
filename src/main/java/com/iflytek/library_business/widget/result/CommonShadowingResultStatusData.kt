/*
 * Holds an optional shadowing success entity and an optional error message.
 */
package com.iflytek.library_business.widget.result

data class CommonShadowingResultStatusData(
    val success: CommonShadowingResultEntity? = null,
    val error: String? = null
)
