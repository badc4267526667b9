/*
 * Binds each publisher item to a row that shows its name above a nested grid of its textbooks.
 * Every bind builds a fresh inner adapter, fills it from the item's textbooks and wires its clicks
 * to the single listener stored by setClickListener. That listener gets two values: the outer row
 * position and the tapped textbook's position inside that row. Column count and spacing depend on
 * isPad and are shared by all rows.
 */
package com.iflytek.component_textbook.normal.home.selectbook

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TextbookAllResApiEntity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.isPad
import com.iflytek.library_common.widget.GridSpacingItemDecoration

/**
 * Description : 选择教材外层（教材出版社）
 */
class SelectTextbookOuterAdapter :
    BaseQuickAdapter<TextbookAllResApiEntity.Item, BaseViewHolder>(R.layout.tb_item_select_textbook_outer) {

    /**
     * Tablets get 6 columns with 20dp spacing; phones get 3 columns with 12dp spacing.
     */
    private val spanCount = if (isPad()) 6 else 3
    private val tbItemPadding: Int = if (isPad()) dp2pxInt(20f) else dp2pxInt(12f)
    private val decoration: RecyclerView.ItemDecoration = GridSpacingItemDecoration(spanCount, tbItemPadding, true)

    private var mListener: ((Int, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: TextbookAllResApiEntity.Item) {
        holder.setText(R.id.textbookNameTv, item.publish_name)
        val innerAdapter = SelectTextbookInnerAdapter()
        val recyclerView = holder.getView<RecyclerView>(R.id.textbookInnerRv).apply {
            adapter = innerAdapter
            layoutManager = GridLayoutManager(context, spanCount)
            // A single decoration instance is shared by every row. Removing it before adding keeps
            // a recycled row from getting it twice, which would double the spacing.
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
            isNestedScrollingEnabled = false
        }

        innerAdapter.setNewInstance(item.textbooks.toMutableList())
        // holder.layoutPosition is read when the tap happens, not at bind time, so it matches the
        // row's current place. With no listener set, taps are ignored.
        innerAdapter.setOnItemClickListener { _, _, secondLevelPos ->
            mListener?.invoke(holder.layoutPosition, secondLevelPos)
        }
    }

    fun setClickListener(block: ((Int, Int) -> Unit)) {
        this.mListener = block
    }
}
