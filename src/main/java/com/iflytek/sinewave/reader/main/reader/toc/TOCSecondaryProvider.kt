/*
 * Binds second-level TOC rows with their title and a highlight for the current chapter. A title
 * tap opens the book at that entry and hides the menu. There is no expand handling here, because
 * the fragment always builds secondary nodes already expanded.
 */
package com.iflytek.sinewave.reader.main.reader.toc

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvovel.common.FBReaderHelper
import com.iflytek.sinewave.reader.R
import org.geometerplus.zlibrary.core.application.ZLApplication

class TOCSecondaryProvider(private val readerHelper: FBReaderHelper) : BaseNodeProvider() {

    init {
        // Only the title is registered, so every onChildClick comes from it, and the handler below
        // does not check view.id.
        addChildClickViewIds(R.id.secondaryTitle)
    }

    override val itemViewType: Int = TOCAdapter.LEVEL_SECONDARY

    override val layoutId: Int = R.layout.reader_item_toc_secondary

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TOCSecondaryNode) return
        val tocTree = item.tocTree

        helper.setText(R.id.secondaryTitle, tocTree?.text)
        helper.setTextColorRes(R.id.secondaryTitle, when {
            item.isCurrent -> R.color.common_theme
            else -> R.color.common_title
        })
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        if (data !is TOCSecondaryNode) return
        // A null tocTree skips the jump, but the menu is hidden anyway.
        data.tocTree?.let { readerHelper.openBookTo(it) }
        ZLApplication.Instance().runAction("HIDE_MENU")
    }
}
