/*
 * Binds each CommonFreeDescriptionItem into a result card with an index label, topic, optional
 * content, the user's answer, an optional picture, an audio button, optional subtitle and
 * translation blocks, extra info, and a nested list of sample answers. Taps on the audio button
 * and the picture go to the hosting page as child clicks. The adapter keeps no playback state and
 * only draws the icon that item.audioStatus selects.
 */
package com.iflytek.library_business.widget.result.free_description

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.result.CommonFreeDescriptionItem
import com.iflytek.library_common.utils.loadImageWithFile
import java.io.File

/**
 * 话题描述通用ADAPTER。
 */
class CommonFreeDescriptionAdapter : BaseQuickAdapter<CommonFreeDescriptionItem, BaseViewHolder>(R.layout.bus_item_common_free_description_result) {

    init {
        // Registering these ids makes taps on them reach the item-child click listener, whose
        // position the result page uses to index its own list.
        addChildClickViewIds(R.id.audioBtn, R.id.pictureIv)
    }

    override fun convert(holder: BaseViewHolder, item: CommonFreeDescriptionItem) {
        holder.setText(R.id.index, "No.${item.index}")
        holder.setText(R.id.topic, item.topic)
        holder.setGone(R.id.content, item.content.isBlank())
        holder.setText(R.id.content, item.content)

        holder.setText(R.id.userAnsContentText, item.userAns)

        holder.setGone(R.id.pictureIv, item.picture.isBlank())
        loadImageWithFile(context, File(item.picture), holder.getView(R.id.pictureIv))

        // Codes 1, 2 and 3 map to the play, playing and paused icons; any other value leaves
        // whatever icon a recycled holder last showed.
        when (item.audioStatus) {
            1 -> holder.setImageResource(R.id.audioBtn, R.drawable.bus_ic_result_page_audio_static_play_btn)
            2 -> holder.setImageResource(R.id.audioBtn, R.drawable.bus_ic_result_page_audio_playing_btn)
            3 -> holder.setImageResource(R.id.audioBtn, R.drawable.bus_ic_result_page_audio_pause_btn)
        }

        // A fresh layout manager and InnerAdapter are created on every bind, and the samples are
        // copied into a new list each time.
        val rv = holder.getView<RecyclerView>(R.id.answerRv)
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
        val adapter = InnerAdapter()
        adapter.setNewInstance(item.samples.toMutableList())
        rv.adapter = adapter

        // The subtitle title and body share one blank check, so they appear and disappear
        // together.
        holder.setGone(R.id.subtitleOriginTitleTv, item.subtitle.isBlank())
        holder.setGone(R.id.subtitleOriginTv, item.subtitle.isBlank())
        holder.setText(R.id.subtitleOriginTv, item.subtitle)

        holder.setGone(R.id.translationRoot, item.subtitleTranslation.isBlank())
        holder.setGone(R.id.subtitleTranslationTv, item.subtitleTranslation.isBlank())
        holder.setText(R.id.subtitleTranslationTv, item.subtitleTranslation)
        // pastExamInfo is nullable, so isNullOrBlank hides the view for both null and blank text.
        holder.setGone(R.id.tvExtraInfo, item.pastExamInfo.isNullOrBlank())
        holder.setText(R.id.tvExtraInfo, item.pastExamInfo)
    }


    /**
     * Shows one sample answer with its content_jp text beneath it; it reads nothing from the outer
     * adapter.
     */
    inner class InnerAdapter :
        BaseQuickAdapter<CommonFreeDescriptionItem.Sample, BaseViewHolder>(R.layout.bus_item_common_result_sample_answer) {
        override fun convert(
            holder: BaseViewHolder,
            item: CommonFreeDescriptionItem.Sample
        ) {
            holder.setText(R.id.answer, item.content)
            holder.setText(R.id.answerTranslation, item.content_jp)
        }
    }
}
