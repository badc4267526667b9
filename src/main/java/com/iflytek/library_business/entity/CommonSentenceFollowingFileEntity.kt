/*
 * Models a sentence read-along file: required items give audio_file, evaluate_text and
 * record_max_time, with an optional description and result tip.
 */
package com.iflytek.library_business.entity

/**
 * 句子跟读question_file
 */
data class CommonSentenceFollowingFileEntity(
    val items: List<Item>,
    val question_description: String? = null,
    val result_tip: ResultTip? = null
){
    /**
     * Only short_phrase is optional here, and it defaults to null when omitted.
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val record_max_time: Int,
        val screen_text: String,
        val screen_text_jp:String,
        val short_phrase: Int? = null
    )

    data class ResultTip(
        val content: String,
        val type: String
    )
}
