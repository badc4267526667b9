/*
 * Epoxy model that binds one paragraph-retelling result: the main passage and the sample answer,
 * each parsed as HTML, with their translations, plus a speaker control. Each text-dependent view
 * is shown only when its string is non-blank. The speaker control takes its state from
 * commonSpeakerStatus and forwards audio and record taps to the two lambda attributes. All
 * lateinit attributes must be set before bind runs.
 */
package com.iflytek.library_business.widget.result.chip

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.parseHtml

/**
 * 段落复述结果页主要内容
 */
abstract class CommonNarrationResultMainContentEpoxyHolder : EpoxyModelWithHolder<NarrationResultMainHolder>() {
    @EpoxyAttribute
    lateinit var mainContent: String

    @EpoxyAttribute
    lateinit var mainContentTrans: String

    @EpoxyAttribute
    lateinit var sampleAnswer: String

    @EpoxyAttribute
    lateinit var sampleAnswerTrans: String

    @EpoxyAttribute
    var commonSpeakerStatus: Int = 0

    @EpoxyAttribute
    lateinit var audioClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var recordAudioClickListener: () -> Unit

    override fun bind(holder: NarrationResultMainHolder) {
        holder.mainContentText.text = mainContent.parseHtml()
        // Translations are set as plain strings, unlike the HTML-parsed main content and sample
        // answer.
        holder.mainContentTransText.text = mainContentTrans
        holder.translationRoot.isVisible = mainContentTrans.isNotBlank()
        holder.mainContentTransText.isVisible = mainContentTrans.isNotBlank()
        holder.sampleAnswerText.text = sampleAnswer.parseHtml()
        // The caption goes with its sample answer (skill-up's retelling has none).
        holder.sampleAnswerMark.isVisible = sampleAnswer.isNotBlank()
        holder.sampleAnswerTransText.text = sampleAnswerTrans
        holder.sampleAnswerTransText.isVisible = sampleAnswerTrans.isNotBlank()
        holder.translationRoot2.isVisible = sampleAnswerTrans.isNotBlank()
        holder.speakerRoot.setUIStatus(commonSpeakerStatus)
        // The wrapping lambdas read the listener fields only at tap time.
        holder.speakerRoot.setAudioClickListener { audioClickListener.invoke() }
        holder.speakerRoot.setRecordClickListener { recordAudioClickListener.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.bus_item_common_narration_result_main_content
}
