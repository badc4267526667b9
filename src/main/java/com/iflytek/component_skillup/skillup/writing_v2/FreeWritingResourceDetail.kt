/*
 * Describes one topic; all four fields default to null, so any subset can be passed.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingResourceDetail(
    //预测题列表ID
    val class_id:Int?=null,
    //题目ID
    val resource_id:Int?=null,
    //题目标题
    val title:String?=null,
    //题目内容
    val content:String?=null,
)
