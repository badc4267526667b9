package com.iflytek.component_skillup.skillup.ranking

/**
 * studentId cannot change after construction, while the other fields can be reassigned.
 */
data class RankingCommonItemEntity(
    val studentId:Int,//学生id
    var ranking:Int,//排名
    var avatar:String,//头像
    var studentName:String,//学生姓名
    var studentDesc:String//个人描述
)
