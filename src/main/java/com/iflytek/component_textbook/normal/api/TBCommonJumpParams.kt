/*
 * Bundles the required resourceId and resourceCode with optional display and navigation settings
 * that all have defaults, and implements Serializable so one instance can be written whole, for
 * example into an Android Bundle.
 */
package com.iflytek.component_textbook.normal.api

import java.io.Serializable

data class TBCommonJumpParams(
    var resourceId: Int, // 资源类别ID
    var resourceCode: String, // 英文名称
    var supportFeedback: Boolean = true,
    var title: String = "", //标题，可选
    var guid: String = "", //上个页面传递的GUID
    var initTabPos: Int = 0, //初始tab
    var level: Int = 1, //等级
    var customRightTitle: Boolean = false, //是否设置自定义的右上角文案
    var showTitle: Boolean = false, //是否显示自定义标题，默认隐藏
    var lastGrade: Boolean = false //默认本年级
):
    Serializable
