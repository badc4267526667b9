/*
 * Describes one dictation exercise as plain data: a list of audio items, a question description
 * shared by all of them, and an optional result tip.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.library_business.card.ResultTip

data class EikenDictationFileJsonEntity(var items: List<Item>,
                                        var question_description: String,
                                        var result_tip: ResultTip? = null) {

    /**
     * Only audio_file, index and the description above are non-null, so readers must handle null
     * for answers, explanation, keyboard, screen texts and subtitles.
     */
    data class Item(var answers: String?, var audio_file: String, var explanation: String?, var index: Int,
                    val keyboard:Int?,
                    var screen_jp: String?, var screen_pic: String?,var screen_text: String?,
                    var subtitle_original:String?=null,

                    var subtitle_translate:String?=null)
}
