/*
 * Tree-list adapter for the result page. It registers the given node providers in order and maps
 * each node's class to a view type, so the library picks the provider for that type. Parent
 * entities get NODE_PARENT, child entities NODE_CHILD.
 */
package com.iflytek.component_homework.normal.subject.process.result

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.iflytek.component_homework.normal.subject.process.HwProcessResultChildEntity
import com.iflytek.component_homework.normal.subject.process.HwProcessResultParentEntity

class HwProcessResultAdapter(providers: List<BaseNodeProvider>): BaseNodeAdapter() {
    init {
        providers.forEach {
            addNodeProvider(it)
        }
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val baseNode = data[position]
        // Any other node class yields 0, for which no provider is registered here.
        return when (baseNode) {
            is HwProcessResultParentEntity -> {
                NODE_PARENT
            }

            is HwProcessResultChildEntity -> {
                NODE_CHILD
            }

            else -> 0
        }
    }

    companion object{
        const val NODE_PARENT = 16 //父节点
        const val NODE_CHILD = 17 //子节点
    }
}
