package com.iflytek.component_skillup.skillup.writing_v2

/**
 * Describes one feedback option by id and title, unchecked unless set otherwise.
 */
data class FeedbackOption(
    val option_id: Int?,
    val option_title: String?,
    val checked : Boolean = false
)
