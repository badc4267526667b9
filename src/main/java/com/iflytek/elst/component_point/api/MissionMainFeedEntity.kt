/*
 * Feed data with totals and a list of mission types; unclaimed_count is mutable and defaults to 0
 * when the constructor call omits it.
 */
package com.iflytek.elst.component_point.api

data class MissionMainFeedEntity(
    val avatar: String,
    val help_tips: String,
    val mission_type: List<MissionType>,
    val today_count: Int,
    val total_integral: Int
) {
    data class MissionType(
        val type_id: Int,
        val type_name: String,
        var unclaimed_count: Int = 0
    )
}
