package com.iflytek.library_business.dialog

/**
 * 测评结果弹窗内容实体类
 * @property displayContent 仅用于展示的内容
 * @property phonogram 拼读的内容
 */
data class EvaluatingDialogContentEntity(
    var displayContent: String,
    var phonogram: String = ""
)
