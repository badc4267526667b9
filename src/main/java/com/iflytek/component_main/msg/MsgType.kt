/*
 * Maps each message tab to its server type id and tab position.
 */
package com.iflytek.component_main.msg

sealed class MsgType(
    val typeId: String,
    val typePosition: Int,
) {
    object Homework : MsgType("1", 0)
    object Teacher : MsgType("2", 1)
}
