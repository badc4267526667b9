/*
 * Binds each comprehension fill-in item as a topic, an optional image loaded from a URL, and a
 * nested vertical list of its questions shown by SelfUnderstandingFillingQuestionAdapter. Every
 * bind builds a new inner adapter and layout manager for the row's list. Input typed into the
 * inner rows changes the question objects that this item holds.
 */
package com.iflytek.library_business.card.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import android.widget.ImageView

/**
 *
 * @desc   : 自主理解 填空
 */
class SelfUnderstandingFillingAdapter :
    BaseQuickAdapter<CommonSelfUnderstandingFillingItemEntity, BaseViewHolder>(R.layout.bus_item_selfunderstanding_filling){

    /**
     * One decoration, 10 dp converted to pixels, is shared by all rows. The decoration count check
     * below keeps a recycled list from gaining the decoration twice.
     */
    private val decoration = SpaceVerticalDecoration(dp2pxInt(10f))
    init {
        addChildClickViewIds(R.id.ivContent)
    }
    override fun convert(holder: BaseViewHolder, item: CommonSelfUnderstandingFillingItemEntity) {
        holder.setText(R.id.sufTopicTv, item.topic.parseStrHtmlOrNormal())
        val rv = holder.getView<RecyclerView>(R.id.sufQuestionRv)
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        if(rv.itemDecorationCount == 0) rv.addItemDecoration(decoration)
        val innerAdapter = SelfUnderstandingFillingQuestionAdapter()
        innerAdapter.setNewInstance(item.question)
        rv.adapter = innerAdapter

        val imageView = holder.getView<ImageView>(R.id.ivContent)
        imageView.visibility = if(item.screenPic.isNullOrBlank()) View.GONE else View.VISIBLE
        loadImageWithUrl(imageView.context, item.screenPic, imageView)
    }
}
