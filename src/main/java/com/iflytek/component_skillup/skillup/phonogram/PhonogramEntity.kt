package com.iflytek.component_skillup.skillup.phonogram

// 示例类型
const val INNER_TYPE_EXAMPLE = 1

// 文本类型
const val INNER_TYPE_TEXT = 2
