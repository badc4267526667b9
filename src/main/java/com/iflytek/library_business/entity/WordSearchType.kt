package com.iflytek.library_business.entity

/**
 * 搜题类型Entity
 * @param search_type
 * 搜题类型
 */
data class WordSearchType(
    val search_type: Int
)
