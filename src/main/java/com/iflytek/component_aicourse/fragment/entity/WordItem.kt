/*
 * Data holder for one word entry; ipa, record_max_time and short_phrase are its only nullable
 * fields.
 */
package com.iflytek.component_aicourse.fragment.entity

data class WordItem(
    var audio_file: String,
    var category: String,
    var evaluate_text: String,
    var example_sentence: String,
    var index: Int,
    var ipa: String?,
    var mean: String,
    var question_description: String,
    var record_max_time: Int?=0,
    var screen_text: String,
    var short_phrase: Int? = null,
)
