/*
 * Binds one answer row of a question-and-answer result list by copying the model's fields into the
 * holder's views each time Epoxy binds it. The main text and its translation are both parsed as
 * HTML. The speaker control is shown only when audioPath is set, and its UI status is taken from
 * commonSpeakerStatus.
 */
package com.iflytek.library_business.widget.result.chip

import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.parseHtml

abstract class CommonQAResultAnswerContentEpoxyHolder : EpoxyModelWithHolder<QAResultAnswerHolder>() {

    @EpoxyAttribute
    lateinit var mainContent: String//当前主体内容

    @EpoxyAttribute
    lateinit var mainContentTrans: String//当前主体翻译内容

    @EpoxyAttribute
    lateinit var audioClickListener: () -> Unit


    /**
     * Neither this field nor audioPath is an Epoxy attribute, so changing them does not by itself
     * change the model's equality.
     */
    var commonSpeakerStatus: Int = 0

    var audioPath = ""

    override fun bind(holder: QAResultAnswerHolder) {
        holder.mainContentText.text = mainContent.parseHtml()
        holder.mainContentTransText.text = mainContentTrans.parseHtml()
        // An empty audioPath hides the whole speaker control, even though its status and click
        // listener are still set below.
        holder.speakerRoot.isVisible = audioPath.isNotEmpty()
        holder.speakerRoot.setUIStatus(commonSpeakerStatus)
        holder.speakerRoot.setAudioClickListener { audioClickListener.invoke() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.bus_item_common_questionanswer_answer_content
    }
}
