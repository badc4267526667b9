package com.iflytek.component_textbook.normal.ui.resource_list

/**
 * @Description: 版本Tab模型
 */
data class MultiLevelTabModel(
    val tabId: Int,
    val tabName: String,
    val isGrammar: Boolean
)
