/*
 * Holds a point total together with a list of MissionMonthEntity entries.
 */
package com.iflytek.elst.component_point.detail

data class MissionMonthEntityWrapper(
    val totalPoint: Int,
    val contents: List<MissionMonthEntity>
)
