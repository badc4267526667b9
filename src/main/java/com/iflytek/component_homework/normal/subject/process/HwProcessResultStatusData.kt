package com.iflytek.component_homework.normal.subject.process

/**
 * 作业返回结果
 */
data class HwProcessResultStatusData(
    val success: HwProcessResultEntity? = null,
    var error: String? = null
)
