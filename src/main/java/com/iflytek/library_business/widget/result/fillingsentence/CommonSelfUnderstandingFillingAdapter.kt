/*
 * Shows results for a self-understanding filling exercise as a vertical list. Each outer row binds
 * its number, topic, optional screenshot and an explanation button. Each row also holds a nested
 * vertical list that InnerAdapter fills with that item's questions. Clicks on the screenshot and
 * the explanation button are only registered here, and whoever sets the item child click listener
 * handles them.
 */
package com.iflytek.library_business.widget.result.fillingsentence

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingItem
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.widget.SpaceVerticalDecoration

class CommonSelfUnderstandingFillingAdapter : BaseQuickAdapter<CommonSelfUnderstandingFillingItem, BaseViewHolder>(R.layout.bus_item_common_suf_result) {

    /**
     * One decoration instance adds 7dp of spacing and is shared by every nested list this adapter
     * binds.
     */
    private val decoration = SpaceVerticalDecoration(dp2pxInt(7f))

    init {
        // Registering these ids makes BaseQuickAdapter pass their clicks to the item child click
        // listener instead of the row click.
        addChildClickViewIds(R.id.ivContent, R.id.tvExplanation)
    }

    override fun convert(holder: BaseViewHolder, item: CommonSelfUnderstandingFillingItem) {

        holder.setText(R.id.busSufResultItemTitleText, "No.${item.index}")
        // A blank topic hides the topic view, but its text is still set just below.
        holder.setGone(R.id.busSufResultItemDesTopic, item.topic.isBlank())
        holder.setText(R.id.busSufResultItemDesTopic, item.topic.parseStrHtmlOrNormal())
        holder.setGone(R.id.tvExplanation, item.explanation.isBlank())

        holder.getView<RecyclerView>(R.id.busSufInnerRv).apply {
            // The layout manager is replaced on each bind, so a recycled row never keeps a
            // previous one.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // recycled rows already carry the decoration; keep a single instance
            removeItemDecoration(decoration)
            addItemDecoration(decoration)

            // Each bind builds a new inner adapter from a mutable copy of this item's questions,
            // so a recycled row shows only the current item's questions.
            val innerAdapter = InnerAdapter()
            innerAdapter.setNewInstance(item.questions.toMutableList())

            adapter = innerAdapter
        }

        holder.getView<ImageView>(R.id.ivContent).apply {
            // A blank URL hides the image, but the load call below still runs with that blank URL.
            visibility = if (item.screenPic.isBlank()) View.GONE else View.VISIBLE
            loadImageWithUrl(context, item.screenPic, this)
        }

    }

    inner class InnerAdapter : BaseQuickAdapter<CommonSelfUnderstandingFillingItem.InnerQuestion, BaseViewHolder>(R.layout.bus_item_common_suf_result_inner) {

        override fun convert(holder: BaseViewHolder, item: CommonSelfUnderstandingFillingItem.InnerQuestion) {

            // The title view is always hidden, because the title is joined into the description
            // text below.
            holder.setGone(R.id.sufInnerTitle, true)

            // For example, title "1." and desc "He ___ home." give "1. He ___ home.", which is
            // parsed as HTML or kept as plain text.
            val desHtmlText = "${item.title} ${item.desc}"
            holder.setText(R.id.sufInnerDesc, desHtmlText.parseStrHtmlOrNormal())

            // Builds the orange label followed by the user's answer in grey, both as HTML font
            // tags. The answer is inserted into the markup unescaped.
            val userAns = "<font color='#ff9933'>${context.getString(R.string.bus_listening_choose)}</font>" + "<font color='#838996'> ${item.userAnswer}</font>"
            holder.setText(R.id.sufInnerUserAns, userAns.parseHtml())

            // The answer mark and the sample answer are shown or hidden together.
            val answerMarkHide = item.sampleAnswer.isBlank()
            holder.setGone(R.id.sufInnerAnswerMark, answerMarkHide)
            holder.setGone(R.id.sufInnerAnswer, answerMarkHide)

            val answerTranslationHide = item.sampleAnswerTranslation.isBlank()

            // The translation container and its text follow only whether the translation is blank.
            holder.setGone(R.id.translationRoot, answerTranslationHide)
            holder.setGone(R.id.sufInnerAnswerTranslation, answerTranslationHide)


            // The check uses isNotEmpty while visibility uses isBlank. A whitespace-only answer is
            // hidden but still set. The translation text is set only inside this branch.
            if (item.sampleAnswer.isNotEmpty()) {
                holder.setText(R.id.sufInnerAnswer, item.sampleAnswer.parseStrHtmlOrNormal())

                holder.setText(R.id.sufInnerAnswerTranslation, item.sampleAnswerTranslation.parseStrHtmlOrNormal())
            }

        }

    }


}
