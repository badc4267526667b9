package com.iflytek.component_textbook.normal.api

/**
 * 当前教材信息
 */
data class TextbookCurrentTextbookApiEntity(
    val branch_id: Int,
    val branch_name: String,
    val branch_pic1: String,
    val description_text: String,
    var first_study: Int,
    val progress: String,
    val section_id: Int,
    val section_name: String
)
