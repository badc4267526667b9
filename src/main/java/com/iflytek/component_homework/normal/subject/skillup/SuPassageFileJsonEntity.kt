/*
 * Plain value holders: a code string paired with a list of items, each bundling the text, audio
 * and index fields of one entry.
 */
package com.iflytek.component_homework.normal.subject.skillup

data class SuPassageFileJsonEntity(
        var code: String,
        var items: List<Item>
) {

    /**
     * Only the last two fields may be omitted, defaulting to 0 and null.
     */
    data class Item(
            var audio_file: String,
            var category: String,
            var evaluate_ppr: String,
            var evaluate_text: String,
            var index: Int,
            var mean: String,
            var screen_text: String,
            var title: String,
            var record_max_time: Int = 0,
            var question_description: String? = null
    )
}
