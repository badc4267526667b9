/*
 * Pairs a recognized text with a Boolean saying whether it was right.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKWriteResultFeedbackEntity(
    val recognizedText: String,
    val isRight: Boolean
)
