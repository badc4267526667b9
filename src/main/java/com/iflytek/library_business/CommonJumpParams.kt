package com.iflytek.library_business

import java.io.Serializable

/**
 * @property resourceId 资源ID
 * @property resourceCode mockTest/Read 等交流字段
 * @property resourceType 资源类型 0:口语(默认) 1:听力
 * @property type 1:自定义练习 2:情景练习  3:模拟考试
 * @property level 当前访问的答案层级 默认1级
 * @property title 标题题目
 * @property supportFeedback 是否需要反馈问题 true:支持反馈(默认) false:不支持反馈
 * @property customRightTitle 是否自定义右侧标题  默认false 取提交答案
 * @property showTitle 是否显示底部题目  默认false
 */
data class CommonJumpParams(
        var resourceId: Int,
        var resourceCode: String,
        var resourceType: Int = 0,
        var type: Int = 0,
        var level: Int = 1,
        var title: String = "",
        var supportFeedback: Boolean = true,
        var customRightTitle: Boolean = false,
        var showTitle: Boolean = false
) : Serializable
