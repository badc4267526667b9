/*
 * Pairs two nullable integer positions, start_pos and end_pos.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class HitWord(
    val end_pos: Int?,
    val start_pos: Int?
)
