/*
 * Binds CommonSpeakingCardEntity items into sentence-card rows, showing or hiding description,
 * phonetic, translation, content and score views according to each entity's flags. Child click ids
 * registered at construction let the adapter's owner receive taps on those views.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.subject.speaking

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.adapter.AbsCommonSpeakingCardAdapter
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_base.isPad

/**
 * word_study - 重难点标注 - 口语 - 适配器
 */
class SuWordStudyMarkSpeakingAdapter: AbsCommonSpeakingCardAdapter(R.layout.su_item_word_sentence_card) {

    init {
        addChildClickViewIds(
            R.id.busCardRecordIv,
            R.id.busTotalScoreTv,
            R.id.scoreText,
            R.id.busSpeechRecognitionIv,
            R.id.contentRoot
        )
    }

    override fun convert(holder: BaseViewHolder, item: CommonSpeakingCardEntity) {
        // The description is hidden when null or blank, but its text is still set on every bind.
        holder.setGone(R.id.busDescriptionTv, item.question_description.isNullOrBlank())
        holder.setText(R.id.busDescriptionTv, item.question_description)

        // Phonetic shows only when English is shown and the phonetic text is non-blank.
        holder.setGone(R.id.busPhoneticTv, !(item.showEnglish && item.phonetic.isNotBlank()))
        holder.setText(R.id.busPhoneticTv, item.phonetic.parseStrHtmlOrNormal().wrapperBrackets())

        holder.setGone(R.id.busExplanationTv, !item.showTranslation)
        holder.setText(R.id.busExplanationTv, item.translation.parseStrHtmlOrNormal())

        val contentView = holder.getView<TextView>(R.id.busContentTv)
        // For example, a "read_word" card uses 30f on a single line, while any other category uses
        // 24f on a pad and 20f otherwise, with no line limit.
        val contentTextSize = if (item.category == "read_word") 30f else if (isPad()) 24f else 20f
        val maxLines = if (item.category == "read_word") 1 else Int.MAX_VALUE
        contentView.setTextSize(contentTextSize)
        contentView.setMaxLines(maxLines)
        contentView.setVisibility(if (item.showEnglish) View.VISIBLE else View.GONE)
        contentView.text = item.displayContent.parseStrHtmlOrNormal()

        holder.setGone(R.id.busScoreView, !item.isPracticed)
        // BaseViewHolder.setVisible toggles between VISIBLE and INVISIBLE, so the icon keeps its
        // space when hidden.
        holder.setVisible(R.id.busSpeechRecognitionIv, item.showSpeechRecognizerIcon)

        // The score text is set only for practiced items; for others the score view is gone.
        if (item.isPracticed) holder.setText(R.id.busTotalScoreTv, item.totalScore.percentageConverter().toString())
        // The record icon is hidden on every bind, whatever the item holds.
        holder.setVisible(R.id.busCardRecordIv, false)
    }

}
