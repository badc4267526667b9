/*
 * Nested data classes hold one flow document as a tree. The document is a list of parts, each with
 * a required type string and optional info. The info carries English and Japanese text, audio
 * paths and an optional list of progress steps, and each step may carry sample answers. Most
 * fields are nullable with a null default, so a partly filled document can still be built.
 */
package com.iflytek.component_eiken.normal.subject

data class FlowFileJsonEntity(
    val part_items: List<PartItem>
) {
    data class PartItem(
        val part_info: PartInfo?,
        val part_type: String,
    ) {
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
            val content_audio_path: String? = null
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
                 * Unlike the enclosing classes, sample_answer and translation are required and
                 * have no default, so every answer must supply both.
                 */
                data class Answer(
                    val sample_answer: String,
                    val audio_path: String? = null,
                    val translation: String
                ) {
                    /**
                     * Prints the same shape a data class would generate; a field added to the
                     * constructor will not show here until this string is edited too.
                     */
                    override fun toString(): String {
                        return "Answer(sample_answer=$sample_answer, audio_path=$audio_path, translation=$translation)"
                    }
                }

                override fun toString(): String {
                    // Answers print through the list's own toString, which calls Answer.toString
                    // for each entry.
                    return "Progres(answer=$answer, audio_path=$audio_path, category=$category, evaluate_ppr=$evaluate_ppr, evaluate_text=$evaluate_text, question_id=$question_id, question_number=$question_number, screen_en_text=$screen_en_text, screen_image=$screen_image, screen_jp_text=$screen_jp_text, subtitle_en=$subtitle_en, subtitle_jp=$subtitle_jp, time=$time, type=$type)"
                }


            }
        }
    }

}
