/*
 * Models nested, read-only data with no behavior: parts each carry a type and optional info, info
 * may list progress entries, and each entry may list answers. All properties are vals.
 */
package com.iflytek.component_homework.normal.subject.kawai

data class FlowFileJsonEntity(
    val part_items: List<PartItem>
) {
    /**
     * part_type is required but part_info may be null, so callers must handle a typed part that
     * has no info.
     */
    data class PartItem(
        val part_info: PartInfo?,
        val part_type: String,
    ) {
        /**
         * Every field defaults to null, so a PartInfo can be built with any subset of fields, even
         * none.
         */
        data class PartInfo(
            val audio_path: String? = null,
            val content_en: String? = null,
            val content_jp: String? = null,
            val hint_en: String? = null,
            val hint_jp: String? = null,
            val instruction: String? = null,
            val instruction_jp: String? = null,
            val progress: List<Progres>? = null,
            val question_description: String? = null,
            val question_number: String? = null,
            val screen_en_text: String? = null,
            val screen_jp_text: String? = null,
            val content_audio_path: String? = null,
        ) {
            data class Progres(
                val answer: List<Answer>? = null,
                val audio_path: String? = null,
                val category: String? = null,
                val evaluate_ppr: String? = null,
                val evaluate_text: String? = null,
                val question_id: Int? = null,
                val question_number: String? = null,
                val screen_en_text: String? = null,
                val screen_image: String? = null,
                val screen_jp_text: String? = null,
                val subtitle_en: String? = null,
                val subtitle_jp: String? = null,
                val time: Int? = null,
                val type: String? = null
            ) {
                /**
                 * Unlike the enclosing types, sample_answer and translation are required and
                 * non-null.
                 */
                data class Answer(
                    val sample_answer: String,
                    val translation: String,
                    val audio_path: String? = null
                )
            }
        }
    }
}
