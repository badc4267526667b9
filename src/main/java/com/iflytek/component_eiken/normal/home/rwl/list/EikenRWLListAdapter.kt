/*
 * Feeds a tree of level nodes to a RecyclerView through BaseNodeAdapter. getItemType maps each
 * node's class to a view type, and the library passes that row to the registered provider whose
 * itemType matches.
 */
package com.iflytek.component_eiken.normal.home.rwl.list

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_eiken.normal.api.EikenRWLLevelChildEntity
import com.iflytek.component_eiken.normal.api.EikenRWLLevelParentEntity
import com.iflytek.component_eiken.normal.home.rwl.list.provider.EikenRWLLevelChildProvider
import com.iflytek.component_eiken.normal.home.rwl.list.provider.EikenRWLLevelParentProvider

class EikenRWLListAdapter(childProvider: EikenRWLLevelChildProvider) : BaseNodeAdapter() {

    companion object {
        const val LEVEL_PARENT = 1
        const val LEVEL_CHILD = 2
    }

    init {
        // The parent provider is created here, while the child provider comes from the caller.
        addNodeProvider(EikenRWLLevelParentProvider())
        addNodeProvider(childProvider)
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is EikenRWLLevelParentEntity -> {
                LEVEL_PARENT
            }
            is EikenRWLLevelChildEntity -> {
                LEVEL_CHILD
            }
            else -> {
                // Nodes of any other class get type 0, which matches neither LEVEL constant.
                0
            }
        }
    }
}
