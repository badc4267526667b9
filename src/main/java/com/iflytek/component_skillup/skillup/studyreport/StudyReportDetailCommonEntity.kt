package com.iflytek.component_skillup.skillup.studyreport

/**
 * 1级列表内的实体类
 */
data class StudyReportDetailCommonEntity(
    var title:String,
    var titleType:Int = 0,
    var outerId:Int = 0, //一级id
    val entities: MutableList<StudyReportDetailCommonInnerEntity>,
    var hasRecordFile:Boolean = false,
    var showDelete:Boolean = false
)
