/*
 * Holds one dictation exercise: a question description plus a list of items, each pairing an audio
 * file with on-screen text, an explanation and its index.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbDictationFileJsonEntity(var items: List<Item>,
                                     var question_description: String) {
    /**
     * Only answers, keyboard, screen_pic and the two subtitles may be null; only the subtitles
     * default to null, so every other field must be passed.
     */
    data class Item(var answers: String?,
                    var audio_file: String,
                    var explanation: String,
                    var index: Int,
                    val keyboard: Int?,
                    var screen_jp: String,
                    var screen_text: String,
                    var screen_pic: String?,
                    var subtitle_original: String? = null,
                    var subtitle_translate: String? = null)

}
