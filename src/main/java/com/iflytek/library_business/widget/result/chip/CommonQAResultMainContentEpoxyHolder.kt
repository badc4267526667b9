/*
 * Binds the main content row of a question-and-answer result, showing HTML-parsed main text and
 * translation plus a speaker control. The translation text and its container are hidden together
 * when the translation is blank. The speaker's UI status comes from commonSpeakerStatus, and its
 * clicks are forwarded to audioClickListener.
 */
package com.iflytek.library_business.widget.result.chip

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.parseHtml

abstract class CommonQAResultMainContentEpoxyHolder : EpoxyModelWithHolder<QAResultMainHolder>() {

    @EpoxyAttribute
    lateinit var mainContent: String//当前主体内容

    @EpoxyAttribute
    lateinit var mainContentTrans: String//当前主体翻译内容

    @EpoxyAttribute
    lateinit var audioClickListener: () -> Unit


    /**
     * This is not an Epoxy attribute, so updating it does not by itself mark the model as changed.
     */
    var commonSpeakerStatus: Int = 0

    override fun bind(holder: QAResultMainHolder) {
        holder.mainContentText.text = mainContent.parseHtml()
        holder.mainContentTransText.text = mainContentTrans.parseHtml()
        // Both views use the same isBlank check, so a translation made only of whitespace hides
        // the text and its root.
        holder.mainContentTransText.isGone = mainContentTrans.isBlank()
        holder.mainContentTransRoot.isVisible =  !mainContentTrans.isBlank()

        holder.speakerRoot.setUIStatus(commonSpeakerStatus)
        // The wrapper lambda reads audioClickListener when the click happens, not when bind runs.
        holder.speakerRoot.setAudioClickListener { audioClickListener.invoke() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.bus_item_common_qa_result_main_content
    }
}
