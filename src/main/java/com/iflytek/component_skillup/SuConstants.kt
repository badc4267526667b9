package com.iflytek.component_skillup

/**
 * 竖图逆旋 90（顺时针转270）
 */
internal const val ROTATE_MODE_270_CROP = 270

/**
 * 竖图顺旋 90（逆时针转90）
 */
internal const val ROTATE_MODE_90_CROP = 90
