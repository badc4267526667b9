/*
 * Mutable holders for one page of homework tasks, with the page counters and total kept beside the
 * task list.
 */
package com.iflytek.component_homework.normal.home

data class HwPreviewListApiEntity(
    var current_page: Int,
    var last_page: Int,
    var tasks: List<Task>,
    var total: Int
) {
    /**
     * Each task keeps its dates as strings, and word_plan_id is its only nullable, read-only
     * field.
     */
    data class Task(
        var closing_at: String,
        var complete_count: Int,
        var homework_id: Int,
        var homework_title: String,
        var is_expired: Int,
        var is_finished: Int,
        var publish_at: String,
        var send_source: String,
        var total_score: Double,
        val word_plan_id: Int?
    )
}
