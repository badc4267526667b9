/*
 * Holds a passage for the answering screen: one full-text block and an optional question list,
 * each entry carrying audio, evaluation text and type, line, recording time limit and English,
 * Japanese and repeat-after screen text.
 */
package com.iflytek.component_eiken.normal.subject

/**
 * @description 作答界面实体
 */
data class EikenPassageFileJsonEntity(
        var items: Items,
        var question_description: String? = null
) {
    /**
     * The question list may be null, so callers must check it before iterating.
     */
    data class Items(
            var full_text: FullText,
            var question: MutableList<Question>?
    ) {
        /**
         * Every field is non-null with no default, so all must be supplied.
         */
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
         * Has the same fields as FullText, but an index replaces title.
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
