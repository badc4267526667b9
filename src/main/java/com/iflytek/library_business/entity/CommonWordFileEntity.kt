/*
 * Models a word exercise: a list of items, each with its answer options, plus an option_random
 * value that defaults to null.
 */
package com.iflytek.library_business.entity

data class CommonWordFileEntity(
    var items: List<Item>,
    val option_random: Int? = null,
) {
    data class Answer(
        var content: String,
        var correct: Boolean,
        var index: Int? = null
    )

    /**
     * record_max_time defaults to 0; ipa has no default but may be null.
     */
    data class Item(
        var answers: List<Answer>,
        var audio_file: String,
        var category: String,
        var evaluate_text: String,
        var example_sentence: String? = null,
        var index: Int,
        var ipa: String?,
        var mean: String,
        var question_description: String? = null,
        var record_max_time: Int = 0,
        var screen_pic: String? = null,
        var screen_text: String,
        var short_phrase: Int? = null
    )
}
