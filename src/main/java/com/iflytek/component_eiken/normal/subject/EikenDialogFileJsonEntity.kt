/*
 * Describes one dialog exercise as plain data: a list of items to play, show and evaluate, each
 * carrying a speaker string, plus a list of speakers with their pictures.
 */
package com.iflytek.component_eiken.normal.subject

data class EikenDialogFileJsonEntity(val items: List<Item>,
                                     val speakers: List<Speaker>) {

    /**
     * One dialog turn. A missing record_max_time becomes 0. question_description and short_phrase
     * start as null and, being var, can be filled in later.
     */
    data class Item(val audio_file: String,

                    // 评测内容
                    val evaluate_text: String,

                    // 评测类型
                    val evaluate_type: String,

                    val index: Int,

                    val picture: String,

                    val record_max_time: Int=0,

                    val screen_en_text: String,

                    val screen_jp_text: String,

                    var question_description: String?=null,

                    val speaker: String,

                    // 是否是短语
                    var short_phrase: Int?=null)

    data class Speaker(val name: String,

                       val picture: String,

                       val type: String)
}
