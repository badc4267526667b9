/*
 * Holds one teacher message's sender, receiver, title, text, publish time and optional pictures.
 */
package com.iflytek.component_main.msg

data class TeacherDetailMsgApiEntity(
    var sender_name:String,
    var receiver_name:String,
    var title:String,
    var content:String,
    var publish_at:String,
    var pics:List<String>?
)
