/*
 * A tag's index and text; as a plain class it compares by identity.
 */
package com.iflytek.library_business.feedback.widget

class FeedbackTagEntity(
    val index: Int,
    val content: String
)
