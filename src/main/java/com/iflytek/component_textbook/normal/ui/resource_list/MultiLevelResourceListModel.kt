package com.iflytek.component_textbook.normal.ui.resource_list

/**
 * @Description: 版本详情模型
 */
data class MultiLevelResourceListModel(
    val resourceList: List<MultiLevelParentModel>
)
