/*
 * One no-argument callback; the implementer does the picture choice.
 */
package com.iflytek.library_business.feedback

/**
 * 反馈图片列表的点击回调：点击“添加图片”项时由页面去选择图片
 */
interface FeedbackClickCallback {
    fun addPic()
}
