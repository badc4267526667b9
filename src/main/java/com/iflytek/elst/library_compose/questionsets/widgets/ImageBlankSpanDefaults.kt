/*
 * Shared sizes and tokens for inline blank boxes: placeholder size, text metrics, inline-content
 * key and blank delimiter.
 */
package com.iflytek.elst.library_compose.questionsets.widgets

import androidx.compose.ui.unit.sp

object ImageBlankSpanDefaults {
    val width = 36.sp
    val height = 16.sp
    val fontSize = 16.sp
    val lineHeight = 23.sp

    /** 标示插入图片的描点 */
    const val alternateId = "imageId"

    const val delimiter = "__"
}
