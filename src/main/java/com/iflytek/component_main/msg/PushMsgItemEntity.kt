/*
 * Holds one message as a record with a read flag and a class id; every field except the two word
 * plan ones can be reassigned.
 */
package com.iflytek.component_main.msg

data class PushMsgItemEntity(
    var id: String, //消息id
    var msgId: Int, //消息id
    var homeworkId: Int = 0,
    var type: String,
    var title: String,
    var timeStr: String,
    var desc: String,
    var hasRead: Boolean,
    var status: Int = 1,
    var classId: Int,//所属班级
    val wordPlanId:Int = 0, //单词计划id
    val wordPlanTitle:String = "", //单词计划名称
)
