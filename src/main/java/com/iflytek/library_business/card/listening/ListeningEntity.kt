/*
 * Numeric view types select the question layouts, with matching type-name strings alongside.
 */
package com.iflytek.library_business.card.listening

/**
 * 听力小题类型常量
 */
object ListeningEntity {
    const val QUESTION_TYPE_IMAGE = 0

    const val QUESTION_TYPE_TEXT = 1

    const val QUESTION_TYPE_IMAGE_NAME = "image"

    const val QUESTION_TYPE_TEXT_NAME = "text"
}
