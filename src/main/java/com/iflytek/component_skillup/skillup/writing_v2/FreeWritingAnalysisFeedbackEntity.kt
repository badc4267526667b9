/*
 * Wraps one nullable list of FeedbackOption values, so items may be null.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingAnalysisFeedbackEntity(
    val items: List<FeedbackOption>?
)
