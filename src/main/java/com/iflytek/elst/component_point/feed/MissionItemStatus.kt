/*
 * A closed set of four mission states; each is a singleton, so a `when` over them can be
 * exhaustive.
 */
package com.iflytek.elst.component_point.feed

sealed class MissionItemStatus
{
    data object PICKED : MissionItemStatus()
    data object BUDDING : MissionItemStatus()
    data object BLOSSOMING : MissionItemStatus()
    data object GROWING : MissionItemStatus()
}
