package com.iflytek.component_textbook.normal.ui.resource_list

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class MultiLevelResourceAdapter(
    private val parentClickAction: (MultiLevelParentModel) -> Unit = {},
    private val childClickAction: (MultiLevelChildModel) -> Unit = {}
) : BaseNodeAdapter() {

    companion object {

        /**
         * Must equal the child provider's itemViewType, which returns 2. getItemType and the
         * providers are matched by this number.
         */
        const val LEVEL_PARENT = 1

        const val LEVEL_CHILD = 2
    }

    init {
        // 添加一个默认条目的Provider
        addNodeProvider(MultiLevelResourceParentAdapter().apply {
            setParentClickEvent(parentClickAction)
        })
        addNodeProvider(MultiLevelResourceChildAdapter().apply {
            setChildClickEvent(childClickAction)
        })
    }

    // 重写此方法，根据数据中数据类型的不同返回不同的 itemType
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Nodes of any other type get -1, which matches neither level.
        return when (node) {
            is MultiLevelParentModel -> LEVEL_PARENT
            is MultiLevelChildModel -> LEVEL_CHILD
            else -> -1
        }
    }

}
