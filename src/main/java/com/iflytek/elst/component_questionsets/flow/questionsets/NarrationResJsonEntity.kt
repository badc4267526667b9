/*
 * Describes a narration resource as data classes: a code string plus an ordered list of items,
 * each holding texts, an audio file, an index and a maximum recording time.
 */
package com.iflytek.elst.component_questionsets.flow.questionsets

data class NarrationResJsonEntity(
    val code: String,
    val items: List<Item>
) {
    /**
     * All sixteen properties are non-null with no defaults, so each Item built through its
     * constructor must receive every field.
     */
    data class Item(
        val audio_file: String,
        val before_text: String,
        val category: String,
        val content: String,
        val content_jp: String,
        val evaluate_ppr: String,
        val index: Int,
        val info: String,
        val instruction: String,
        val instruction_jp: String,
        val record_max_time: Int,
        val screen_jp: String,
        val screen_text: String,
        val text_jp: String,
        val title: String,
        val type: String
    )
}
