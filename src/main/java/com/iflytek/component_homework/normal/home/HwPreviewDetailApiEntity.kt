/*
 * Holds homework preview detail data as plain data classes: one Info object with homework-wide
 * values and a mutable list of Topic entries that callers can add to or remove from.
 */
package com.iflytek.component_homework.normal.home

data class HwPreviewDetailApiEntity(var info: Info, var topics: MutableList<Topic>) {

    /**
     * Only delay_time may be null; start_exam_time and delay_time are read-only, while the other
     * fields can be reassigned after construction.
     */
    data class Info(
        var closing_at: String,
        var homework_id: Int,
        var homework_title: String,
        var publish_at: String,
        var send_source: String,
        var required_times: Int,
        var sample_answer: Int,
        var speech_speed: Int,
        var subtitle: Int,
        var answer_tips: Int,
        var translation: Int,
        val start_exam_time: String,
        val delay_time: String?
    )

    /**
     * Among the name fields, only fourth_name accepts null; every other field is non-null and
     * mutable.
     */
    data class Topic(
        var completed: Int,
        var completion_text: String,
        var first_name: String,
        var has_limit: Int,
        var is_expired: Int,
        var limit_number: Int,
        var question_id: Int,
        var resource_id: Int,
        var resource_type: String,
        var score: Int,
        var second_name: String,
        var third_name: String,
        var fourth_name: String?,
        var topic_id: Int,
        var topic_type: String,
        var ebook_free_chosen: Int,
        var ebook_free_stage_id: Int
    )
}
