/*
 * Holds one mission row: its text, status, button label, points and module.
 */
package com.iflytek.elst.component_point.feed

data class MissionItemEntity(
    var id: Int,
    var content: String,
    var status: MissionItemStatus,
    var actionButton: String,
    var pointTotal: Int,
    var missionModule: MissionModule
)
