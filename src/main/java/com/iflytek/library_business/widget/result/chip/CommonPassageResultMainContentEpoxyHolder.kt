/*
 * Epoxy model that binds a passage read-aloud result: accuracy, fluency and completion scores, the
 * passage with an optional title and translation, an optional detail score, and a speaker control.
 * Bind copies each attribute into the holder, and optional views are hidden when their source
 * string is empty or their flag is false. The speaker's audio button appears only when audioPath
 * is non-empty, and its taps go to the two lambda attributes.
 */
package com.iflytek.library_business.widget.result.chip

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.percentageConverter

/**
 * 段落跟读结果页内容
 */
abstract class CommonPassageResultMainContentEpoxyHolder : EpoxyModelWithHolder<PassageResultMainHolder>() {
    @EpoxyAttribute
    lateinit var accuracyScore: String
    @EpoxyAttribute
    lateinit var completionScore: String
    @EpoxyAttribute
    lateinit var fluencyScore: String
    @EpoxyAttribute
    lateinit var englishContent: String
    @EpoxyAttribute
    lateinit var translationContent: String
    @EpoxyAttribute
    var passageTitleContent: String = ""
    @EpoxyAttribute
    var audioPath: String = ""
    @EpoxyAttribute
    var commonSpeakerStatus: Int = 0
    @EpoxyAttribute
    lateinit var audioClickListener: () -> Unit
    @EpoxyAttribute
    lateinit var recordAudioClickListener: () -> Unit
    @EpoxyAttribute
    var showDetailScore = false
    @EpoxyAttribute
    var detailScore = 0.0
    /**
     * Selects percentageConverter rather than keep2Decimals when formatting detailScore.
     */
    @EpoxyAttribute
    var usePercentage: Boolean = true

    override fun bind(holder: PassageResultMainHolder) {
        // Scores are shown exactly as passed in, with no formatting applied here.
        holder.accuracyText.text = accuracyScore
        holder.fluencyText.text = fluencyScore
        holder.completionText.text = completionScore
        holder.englishContentText.text = englishContent.parseHtml()
        // Emptiness, not blankness, decides visibility here, so a whitespace-only translation
        // still shows both the label and the text.
        holder.translationLabel.isVisible = translationContent.isNotEmpty()
        holder.translationContentText.isVisible = translationContent.isNotEmpty()
        holder.translationContentText.text = translationContent.compatRichText()
        holder.speakerRoot.setUIStatus(commonSpeakerStatus)
        // An empty title hides the view.
        holder.passageTitle.isVisible = passageTitleContent.isNotEmpty()
        if (passageTitleContent.isNotEmpty()) {
            holder.passageTitle.text = passageTitleContent.parseHtml()
        }
        holder.detailScoreTv.isVisible = showDetailScore
        // The text is set even when hidden. With usePercentage false, a score of 3.5 shows as
        // "3.5 points".
        val detailText =
            if (usePercentage) detailScore.percentageConverter().toString() else detailScore.keep2Decimals().toString()
        holder.detailScoreTv.text = detailText + holder.detailScoreTv.context.getString(R.string.bus_score)
        // Only the audio button depends on audioPath, and the record button's visibility is left
        // unchanged.
        holder.speakerRoot.setAudioBtnVisible(audioPath.isNotEmpty())
        holder.speakerRoot.setAudioClickListener { audioClickListener.invoke() }
        holder.speakerRoot.setRecordClickListener { recordAudioClickListener.invoke() }
    }

    override fun getDefaultLayout(): Int = R.layout.bus_item_common_pas_result_main_content
}
