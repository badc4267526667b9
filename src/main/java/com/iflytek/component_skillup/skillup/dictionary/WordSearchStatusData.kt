package com.iflytek.component_skillup.skillup.dictionary

import com.iflytek.component_skillup.widget.wordsearch.data.WordSearchDataWrapper

/**
 * @desc   : 单词搜索状态包装器
 */
data class WordSearchStatusData(var success: WordSearchDataWrapper? = null,
                                var error: String? = null)
