/*
 * Holds sentence-sort items as nested data classes; of the item fields, only topic and screen_jp
 * may be null.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class SentenceSortFileEntity(
    var items: List<ItemsBean>
) {
    data class ItemsBean(
        var index: Int,
        var topic: String?,
        var question_description: String,
        var screen_text: String,
        var screen_jp: String?,
        var answer: String,
        var info: String,
        var info_jp: String,
        var choose: List<ChooseBean>
    ) {
        /**
         * One candidate piece of an item; correct is kept as a String, not a Boolean.
         */
        data class ChooseBean(
            var index: Int,
            var content: String,
            var content_jp: String,
            var correct: String
        )
    }
}
