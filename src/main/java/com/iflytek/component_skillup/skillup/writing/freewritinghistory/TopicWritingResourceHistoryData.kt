package com.iflytek.component_skillup.skillup.writing.freewritinghistory

/**
 * description: 获取练习记录  写作题型的记录bean
 */
data class TopicWritingResourceHistoryData(
    //资源id
    var resource_id:Int,
    //资源名称
    var resource_title:String,
    //记录总数量
    var total:Int,
    //总页数
    var last_page:Int,
    //当前页数
    var current_page:Int,
    //记录列表
    var items:List<WritingHistoryData>,
)
