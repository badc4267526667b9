/*
 * Holds the dashboard response: the current card, a proposal text and the count of unfinished
 * homework.
 */
package com.iflytek.component_main.api

data class DashboardApiEntity(
    var cur_card:CurCard,
    var proposal:String,
    var unfinished_homework_count:Int
) {
    data class CurCard(
        var active_status:Int,
        var active_time:String,
        var card_code:String,
        var card_id:Int,
        var card_name:String,
        var expired_at:String,
        var is_expired:Int
    )
}
