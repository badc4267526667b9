/*
 * Immutable value holding two nullable strings, recognize_text and engine_pic; either may be null.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class HandWritingRecognitionEntity(
    val recognize_text: String?,
    val engine_pic: String?
)
