/*
 * Plain mutable data classes hold one full-text entry and a list of questions under a single items
 * object, with an optional description beside it.
 */
package com.iflytek.component_homework.normal.subject.process

data class EikenPassageFileJsonEntity(
    var items: Items,
    var question_description: String? = null
) {
    data class Items(
        var full_text: FullText,
        var question: List<Question>
    ) {
        data class FullText(
            var audio_file: String,
            var evaluate_text: String,
            var evaluate_type: String,
            var line: Int,
            var record_max_time: Int,
            var screen_en_text: String,
            var screen_jp_text: String,
            var screen_repeat_after: String,
            var title: String
        )

        /**
         * Has the same fields as FullText, except that index replaces title; nothing here checks
         * that index values are unique or in order.
         */
        data class Question(
            var audio_file: String,
            var evaluate_text: String,
            var evaluate_type: String,
            var index: Int,
            var line: Int,
            var record_max_time: Int,
            var screen_en_text: String,
            var screen_jp_text: String,
            var screen_repeat_after: String
        )
    }
}
