package com.iflytek.component_skillup.widget.wordsearch.data

/**
 * 敏感词过滤实体
 */
data class SensitiveWords(val words: String)
