/*
 * Renders third-level table-of-contents rows in a node-based list and turns a tap on a row's title
 * into a jump in the open book. Each row shows its entry's text and uses the theme color when the
 * node is marked current. Tapping the title opens the book at that entry through the shared reader
 * helper, then hides the reader menu.
 */
package com.iflytek.sinewave.reader.main.reader.toc

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvovel.common.FBReaderHelper
import com.iflytek.sinewave.reader.R

import org.geometerplus.zlibrary.core.application.ZLApplication

/**
 * 三级目录
 */
class TOCTertiaryProvider(
    private val readerHelper: FBReaderHelper
) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.reader_item_toc_tertiary

    init {
        addChildClickViewIds(R.id.tertiaryTitle)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item
        // Items of any other node type are left unbound, so this provider only fills rows of its
        // own node class.
        if (node !is TOCTertiaryNode) return
        val tocTree = node.tocTree
        helper.setText(R.id.tertiaryTitle, tocTree?.text)
        // Both branches set a color because row views are reused, and a reused row would otherwise
        // keep the highlight of its last entry.
        if (node.isCurrent) {
            helper.setTextColorRes(R.id.tertiaryTitle, R.color.common_theme)
        } else {
            helper.setTextColorRes(R.id.tertiaryTitle, R.color.common_title)
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        if (data !is TOCTertiaryNode) return
        val tocTree = data.tocTree
        if (tocTree != null) {
            readerHelper.openBookTo(tocTree)
        }

        // Runs even when the entry has no tree, so a tap always closes the menu.
        ZLApplication.Instance().runAction("HIDE_MENU")
    }
}
