package com.iflytek.component_textbook.normal.api

/**
 * 首页合并后的数据源对象
 */
data class TextbookHomeMergedData (
    val success: Boolean,
    /**
     * 当前教材信息
     */
    val info: TextbookCurrentTextbookApiEntity? = null,
    /**
     * 课程单元
     */
    val unit: TextbookUnitEntity? = null,
)
