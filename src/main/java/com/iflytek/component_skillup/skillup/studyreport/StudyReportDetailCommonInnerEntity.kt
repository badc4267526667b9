package com.iflytek.component_skillup.skillup.studyreport

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 1级列表内的子列表使用同一个实体内的实体类
 */
data class StudyReportDetailCommonInnerEntity(
    var time: String = "",
    var type: String = "",
    var guid: String = "",
    var topicId: Int = 0,         //测试题id
    var resourceId: Int = 0,      //资源id
    var content: String = "",     //主题内容
    var endString:String = "",
    var recordId:Int = 0,         //二级id
    var audioUrl:String = "",
    var hasChild:Boolean = false,
    var showDelete:Boolean = false, //单条录音默认状态
    var audioExisted:Boolean = false,
    var recordBtnStatus:Int = 0, //recordBtnStatus 0:需要生成录音，1：已经生成，播放
    override val itemType: Int = 2
) : MultiItemEntity
