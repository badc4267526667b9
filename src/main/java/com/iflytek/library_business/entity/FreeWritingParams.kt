package com.iflytek.library_business.entity

import java.io.Serializable

/**
 * 自由写作页面的跳转参数，以 "jump_params" 作为 Serializable 传递。
 * guid 是写作记录的标识：作业为作答 guid，自主练习为日志 id。
 * showRightTitle: the submit (and edit-again) action; practice always may submit, homework passes whether it may.
 */
data class FreeWritingParams(
    val topTitle: String = "",
    val resourceId: Int = 0,
    val homeworkId: Int = 0,
    val topicId: Int = 0,
    val isHomework: Boolean = false,
    val showRightTitle: Boolean = true,
    val guid: String = ""
) : Serializable {

    /**
     * The writing record id sent to the analysis, like and history requests.
     */
    val writingLogId: String
        get() = guid

    /**
     * A page opened with a writing record shows that record's result.
     */
    fun isResult(): Boolean = guid.isNotBlank()
}
