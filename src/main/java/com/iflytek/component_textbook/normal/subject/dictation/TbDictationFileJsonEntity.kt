/*
 * Holds one dictation question set: a description plus a list of items, each with an audio file,
 * an index and optional answer and screen fields.
 */
package com.iflytek.component_textbook.normal.subject.dictation

/**
 *  desc   : 听写的文件json
 */
data class TbDictationFileJsonEntity(
    val items: List<Item>,
    val question_description: String
) {

    /**
     * Only the two subtitle fields are mutable and default to null, so they can be filled in after
     * an item is created.
     */
    data class Item(
        val answers: String?,
        val audio_file: String,
        val explanation: String?,
        val index: Int,
        val keyboard: Int?,
        val screen_jp: String?,
        val screen_pic: String?,
        val screen_text: String?,
        var subtitle_original: String? = null,
        var subtitle_translate: String? = null
    )

}
