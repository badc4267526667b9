/*
 * Models a grammar select question set as nested data classes, where the top entity holds the
 * items and each item holds its answer choices.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.ResultTip

/**
 * Only items is required; option_random and result_tip default to null.
 */
data class EikenGrammarSelectFileJsonEntity(
    var items: List<FileItemsBean>,
    val option_random: Int? = null,
    val result_tip: ResultTip? = null,
) {


    /**
     * screen_pic is the only field of an item that defaults to null.
     */
    data class FileItemsBean(
        var index: Int,
        var screen_text: String,
        var screen_jp: String,
        var question_description: String,
        var explanation: String,
        var screen_pic: String? = null,
        var answers: List<FileAnswersBean>
    ) {


        /**
         * Each answer carries its own correct flag, rather than the item recording which answer is
         * right.
         */
        data class FileAnswersBean(
            var index: Int,
            var content: String,
            var type: String,
            var correct: Boolean,
        )
    }

}
