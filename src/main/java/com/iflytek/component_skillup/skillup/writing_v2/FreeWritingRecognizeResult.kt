/*
 * Bundles one recognition result; every field is nullable, so callers must handle missing values.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingRecognizeResult(
    /**
     * 图片的路径
     */
    val engine_pic: String?,
    /**
     * 解析的结果
     */
    val engine_result: String?,
    /**
     * 日志id 简单记录
     */
    val log_id: Int?,
    val guid: String?
)
