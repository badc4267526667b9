/*
 * Holds one message's fields with snake_case names. Beside them sit isSelected, status and
 * hasRead, and below are the three status codes used for select-all and invert selection.
 */
package com.iflytek.component_main.msg

data class MsgEntity(
    val author_icon: String,
    val author_name: String,
    val points: Int,
    val desc: String,
    val bizid: String,//1653835956053
    val title: String,//编辑模式下标题：内容已阅
    //不支持跳转（只读）2 支持跳转，不能编辑（只读）0  可编辑有跳转（可编辑）1  可编辑无跳转（可编辑）
    val isread: Int,//1
    val remarks: String,
    val pushmsg_id: String,
    val has_read: Int, // 0
    val jump_schema: String,//4
    val jump_url: String,//点击跳转，具体跳转根据是否和路由关联，可能是跳转url或者对应id
    val timeStr: String,//2022-05-29
    var isSelected: Boolean = false,
    val status:Int,
    val hasRead:Boolean,
    val msg_id:String
)

//全选 反选使用
const val MSG_STATUS_GONE = 1//隐藏
/**
 * MsgAdapter shows the checkbox for SELECTED and for UNSELECTED, giving them the checked and the
 * unchecked background.
 */
const val MSG_STATUS_SELECTED = 2//选中
const val MSG_STATUS_UNSELECTED = 3//未选中
