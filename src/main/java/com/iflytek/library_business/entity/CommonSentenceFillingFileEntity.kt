/*
 * Holds a sentence-filling file as nested nullable classes: items contain questions, and each
 * question lists samples with content and content_jp text.
 */
package com.iflytek.library_business.entity

/**
 * 句子填空
 */
data class CommonSentenceFillingFileEntity(
        val items: List<Item>?
) {
    data class Item(
            val explanation: String?,
            val index: Int?,
            val questions: List<Question>?,
            val screen_pic: String?,
            val topic: String?
    )

    /**
     * Every field may be null, so readers must check index and samples before use.
     */
    data class Question(
            val content: String?,
            val content_jp: String?,
            val index: Int?,
            val samples: List<Sample>?
    )

    data class Sample(
            val content: String?,
            val content_jp: String?
    )
}
