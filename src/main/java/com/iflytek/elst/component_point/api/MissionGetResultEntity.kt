/*
 * Result object that carries only an integer score.
 */
package com.iflytek.elst.component_point.api

data class MissionGetResultEntity(
    val score: Int
)
