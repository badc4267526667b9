/*
 * Binds first-level TOC rows and handles taps on them. The expand control is shown only when the
 * node has children. The current chapter gets the theme colour, and the arrow turns to match the
 * expanded state. A tap on the expand area toggles the group, while a tap on the title opens the
 * book at that entry and hides the menu.
 */
package com.iflytek.sinewave.reader.main.reader.toc

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvovel.common.FBReaderHelper
import com.iflytek.sinewave.reader.R
import org.geometerplus.zlibrary.core.application.ZLApplication

class TOCPrimaryProvider(private val readerHelper: FBReaderHelper) :
    BaseNodeProvider() {

    init {
        // Both ids must be registered here for taps on them to reach onChildClick.
        addChildClickViewIds(R.id.expandRoot,R.id.primaryTitle,)
    }

    override val itemViewType: Int = TOCAdapter.LEVEL_PRIMARY

    override val layoutId: Int = R.layout.reader_item_toc_primary

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TOCPrimaryNode) return
        val tocTree = item.tocTree

        helper.setVisible(R.id.expandRoot, item.childNode.isNotEmpty())
        helper.setText(R.id.primaryTitle, tocTree?.text)
        helper.setTextColorRes(R.id.primaryTitle, when {
            item.isCurrent -> R.color.common_theme
            else -> R.color.common_title
        })
        // The arrow is at 0° when expanded and turned −90° when collapsed.
        helper.getView<View>(R.id.iv_expand).rotation = if(item.isExpanded){ 0f }else{ -90f }

    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        if (data !is TOCPrimaryNode) return
        when (view.id) {
            R.id.expandRoot -> {
                // An open group just collapses. A closed group opens through
                // expandAndCollapseOther, which closes the other open groups.
                if (data.isExpanded) {
                    getAdapter()?.expandOrCollapse(position)
                } else {
                    getAdapter()?.expandAndCollapseOther(position, animate = true, notify = true)
                }
            }
            R.id.primaryTitle -> {
                // If tocTree is null, nothing is opened, but the menu is still hidden.
                data.tocTree?.let { readerHelper.openBookTo(it) }
                ZLApplication.Instance().runAction("HIDE_MENU")
            }
        }
    }
}
