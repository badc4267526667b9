/*
 * Plain data classes with all fields mutable: the outer object holds a list of items, and each
 * item holds its own list of choices.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class SentenceSortFileEntity(
    var items: MutableList<ItemsBean>
) {
    data class ItemsBean(
        var index: Int,
        var topic: String,
        var question_description: String,
        var screen_text: String,
        var screen_jp: String?,
        var answer: String,
        var info: String,
        var info_jp: String,
        var choose: MutableList<ChooseBean>
    ) {
        /**
         * Unlike a flag, the correct field is typed as a String.
         */
        data class ChooseBean(
            var index: Int,
            var content: String,
            var content_jp: String,
            var correct: String
        )
    }
}
