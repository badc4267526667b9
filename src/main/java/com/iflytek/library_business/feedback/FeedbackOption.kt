/*
 * One feedback choice: two texts, a value and a mutable checked flag.
 */
package com.iflytek.library_business.feedback

data class FeedbackOption(
    val content: String?,
    val content_app: String?,
    val option_value: String?,
    var isChecked: Boolean = false
)
