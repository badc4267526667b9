/*
 * Holds a reading-comprehension document as nested immutable data classes: a list of items, each
 * with its own screen text, picture and title fields plus a list of questions, and each question
 * with a list of answers. Every field is nullable, so any level may be missing and readers must
 * check each one.
 */
package com.iflytek.library_business.entity

import com.iflytek.library_business.card.ResultTip

data class CommonReadingComprehensionFileEntity(
        val items: List<Item>?,
        val option_random: Int?,
        val question_description: String?,
        var result_tip: ResultTip? = null
) {
    data class Item(
            val question_description: String?,
            val questions: List<Question>?,
            val screen_pic: String?,
            val screen_pic_jp: String?,
            val screen_text: String?,
            val screen_text_jp: String?,
            val screen_title: String?,
            val screen_title_jp: String?
    )

    data class Question(
            val answers: List<Answer>?,
            val explanation: String?,
            val explanation_image: String?,
            val index: Int?,
            val screen_pic: String?,
            val screen_pic_jp: String?,
            val screen_text: String?,
            val screen_text_jp: String?,
            val type: String?
    )

    data class Answer(
            val content: String?,
            val content_jp: String?,
            val correct: Boolean?,
            val index: Int?,
            val type: String?
    )
}
