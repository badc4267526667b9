/*
 * Shows fuzzy-search results as a list in an XPopup part-shadow popup and reports which entry was
 * tapped. setData and release replace the adapter's list, and onCreate attaches the adapter to the
 * RecyclerView. A tapped row passes its id, name and type to the callback given to
 * setItemClickListener, which does nothing until set.
 */
package com.iflytek.component_skillup.widget.wordsearch

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.widget.wordsearch.data.FuzzySearchApiEntity
import com.lxj.xpopup.impl.PartShadowPopupView

class FuzzySearchPopupView(context: Context) : PartShadowPopupView(context) {
    private val fuzzyRv: RecyclerView by lazy { findViewById<RecyclerView>(R.id.fuzzyRv) }
    override fun getImplLayoutId(): Int {
        return R.layout.su_dialog_fuzzy_search
    }

    override fun onCreate() {
        super.onCreate()
        fuzzyRv.adapter = mAdapter
        fuzzyRv.layoutManager = LinearLayoutManager(fuzzyRv.context)
    }

    /**
     * The adapter is lazy, so setData may be called before onCreate and the list is kept until the
     * adapter is attached.
     */
    private val mAdapter by lazy {
        FuzzyAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                onItemClick.invoke(item.id, item.name, item.type)
            }
        }
    }

    class FuzzyAdapter :
        BaseQuickAdapter<FuzzySearchApiEntity.Item, BaseViewHolder>(R.layout.su_item_fuzzy_search) {
        /**
         * Each row shows only the item's name.
         */
        override fun convert(holder: BaseViewHolder, item: FuzzySearchApiEntity.Item) {
            holder.setText(R.id.content, item.name)

        }

    }

    fun setData(list: List<FuzzySearchApiEntity.Item>) {
        mAdapter.setList(list)
    }

    fun release() {
        mAdapter.setList(emptyList())
    }

    private var onItemClick: (wordId: Int, word: String, type: Int) -> Unit = { _, _, _
        ->

    }

    fun setItemClickListener(onItemClick: (wordId: Int, word: String, type: Int) -> Unit) {
        this.onItemClick = onItemClick
    }
}
