/*
 * Plain mutable data holders with no logic: a list of items, each carrying one question's texts,
 * its answer and its list of choices.
 */
package com.iflytek.component_cefrj.ui.practice

/**
 * 日文句子排序题数据文件
 */
data class CjMapSequenceSentenceFileEntity(
    var items: MutableList<ItemsBean>,
) {
    /**
     * Of the text fields, only screen_jp may be null, and nothing here checks that index values
     * are unique or ordered.
     */
    data class ItemsBean(
        var index: Int,
        var topic: String,
        var question_description: String,
        var screen_text: String,
        var screen_jp: String?,
        var answer: String,
        var info: String,
        var info_jp: String,
        var choose: MutableList<ChooseBean>,
    ) {
        /**
         * The correct field is a String rather than a Boolean, and its format is not checked here.
         */
        data class ChooseBean(
            var index: Int,
            var content: String,
            var content_jp: String,
            var correct: String,
        )
    }
}
