package com.iflytek.component_textbook.normal.ui.resource_list

/**
 * @Description: TabList
 */
data class MultiLevelTabListModel(
    val tabList: List<MultiLevelTabModel>
)
