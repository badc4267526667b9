/*
 * Mirrors one raw JSON question item from a PK question list, with field names kept in snake_case;
 * every type here is Serializable so an item can be passed around whole.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import java.io.Serializable

/**
 * @Description: PK问题列表中的原始json content item
 */
data class PKResourceJsonItem(
        val audio_answers: List<AudioAnswer>,
        val audio_file: String,
        val choice_answers: List<ChoiceAnswer>,
        val choice_hint: String,
        val filling_answer: String,
        val filling_answer_letters: List<String>,
        val filling_hint: String,
        val filling_remain_letters: List<String>,
        val question_description: String,
        val question_id: Int,
        val question_type: String,
        val second_limit: Int
) : Serializable {
    /**
     * One audio option, holding its text and whether it is correct.
     */
    data class AudioAnswer(
            val content: String,
            val correct: Boolean
    ) :Serializable

    /**
     * One choice option; correct marks whether picking it is right.
     */
    data class ChoiceAnswer(
            val content: String,
            val correct: Boolean
    ) :Serializable
}
