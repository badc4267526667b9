/*
 * Builds the adapter for a three-level expandable table of contents. Each node class maps to a
 * level constant that picks the provider to bind it. The providers share the reader helper so that
 * a tap can jump the book to an entry.
 */
package com.iflytek.sinewave.reader.main.reader.toc

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zenvovel.common.FBReaderHelper
import com.iflytek.sinewave.reader.R

class TOCAdapter(
    readerHelper: FBReaderHelper
) : BaseNodeAdapter() {
    init {
        addNodeProvider(TOCPrimaryProvider(readerHelper)) // 一级目录
        addNodeProvider(TOCSecondaryProvider(readerHelper)) // 二级目录
        addNodeProvider(TOCTertiaryProvider(readerHelper)) // 三级目录
        // The primary provider also registers expandRoot, together with its title view.
        addChildClickViewIds(R.id.expandRoot)
    }

    /**
     * Any other node type falls back to 0, which matches none of the three level constants.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is TOCPrimaryNode -> {
                LEVEL_PRIMARY
            }
            is TOCSecondaryNode -> {
                LEVEL_SECONDARY
            }
            is TOCTertiaryNode -> {
                LEVEL_TERTIARY
            }
            else -> 0
        }
    }

    /**
     * Each provider reports one of these values as its itemViewType, which ties it to the node
     * type mapped above.
     */
    companion object {
        const val LEVEL_PRIMARY = 1
        const val LEVEL_SECONDARY = 2
        const val LEVEL_TERTIARY = 3
    }
}
