/*
 * Binds a mixed list of result rows to their layouts, covering text, labels, question indexes,
 * audio with score, answers, pictures, banners, score dimensions and error words. Each view type
 * integer comes from a CommonResultItemType entry. In convert, it is mapped back to that entry,
 * and the item is cast to the matching row class. Audio and error-word rows draw their buttons
 * from plain integer play-status codes stored on the item. The screen that owns the adapter
 * changes those codes and refreshes the rows.
 */
package com.iflytek.library_business.widget.result.question_mixed

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_business.utils.showStaticGif
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithFileSafety
import com.iflytek.library_common.utils.parseCharHtmlOrNormal
import com.iflytek.library_common.utils.percentageConverter
import java.io.File
import pl.droidsonroids.gif.GifImageView

class CommonQuestionMixedItemAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        // Registers every CommonResultItemType entry's type code with its layout. Any enum entry
        // added later therefore gets a layout without extra code here.
        CommonResultItemType.entries.forEach { addItemType(it.type, it.layoutRes) }
    }

    /**
     * Every branch returns early when the item is not the class expected for that view type,
     * leaving the reused holder's earlier content as it was. Types not listed fall into the empty
     * else branch.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType.toCommonResultItemType()) {
            CommonResultItemType.ITEM_TYPE_TEXT -> {
                if (item !is CommonResultTextItem) {
                    return
                }
                with(holder.getView<TextView>(R.id.mainTextTv)) {
                    // Blank markers are first turned into spans, and the result is then parsed as
                    // HTML or kept as plain text. An empty mainText hides the view entirely.
                    text = item.mainText.showMultiBlankWithSpan(context).parseCharHtmlOrNormal()
                    textSize = item.textSize
                    isVisible = item.mainText.isNotEmpty()
                    gravity = item.textGravity
                    setTextColor(item.textColor.getColorCompat())
                }

            }

            CommonResultItemType.ITEM_TYPE_LABEL -> {
                if (item !is CommonResultLabelItem) {
                    return
                }
                holder.setText(R.id.indexTv, item.labelText)
                // The label text is set, and the explanation view is hidden when the explanation
                // is blank.
                holder.setGone(R.id.explanationTv, item.explanation.isBlank())
            }

            CommonResultItemType.ITEM_TYPE_AUDIO -> {
                if (item !is CommonResultAudioItem) {
                    return
                }
                // Audio code 2 shows the playing drawable and 3 shows the paused one. Any other
                // value, including 0, shows the static play button.
                holder.setBackgroundResource(
                    R.id.commonSpeakerAudioBtn, when (item.audioPlayStatus) {
                        2 -> R.drawable.bus_ic_result_page_audio_playing_btn
                        3 -> R.drawable.bus_ic_result_page_audio_pause_btn
                        else -> R.drawable.bus_ic_result_page_audio_static_play_btn
                    }
                )
                // The record button is hidden when there is no recording path, and its drawable
                // follows codes 4 (playing) and 5 (paused).
                holder.setGone(R.id.commonSpeakerRecordBtn, item.recordPath.isEmpty())
                holder.setBackgroundResource(
                    R.id.commonSpeakerRecordBtn, when (item.recordPlayStatus) {
                        4 -> R.drawable.bus_ic_result_page_record_playing_btn
                        5 -> R.drawable.bus_ic_result_page_record_pause_btn
                        else -> R.drawable.bus_ic_result_page_record_static_play_btn
                    }
                )
                holder.setGone(R.id.scoreTv, !item.showScore)
                holder.setText(R.id.scoreTv, item.percentScore.toString())
                // The score badge colour follows the grade level returned for percentScore. Good,
                // standard and bad each map to their own background.
                holder.setBackgroundResource(
                    R.id.scoreTv, when (GradeUtils.checkGradeLevel(item.percentScore)) {
                        is GoodGrade -> R.drawable.bus_bg_common_wsitem_evaluated_result_good
                        is StandardGrade -> R.drawable.bus_bg_common_wsitem_evaluated_result_notbad
                        is BadGrade -> R.drawable.bus_bg_common_wsitem_evaluated_result_bad
                    }
                )
            }

            CommonResultItemType.ITEM_TYPE_QUESTION_INDEX -> {
                if (item !is CommonResultLabelItem) {
                    return
                }
                // This uses the same label class as ITEM_TYPE_LABEL but shows questionIndexText
                // instead of labelText.
                holder.setText(R.id.indexTv, item.questionIndexText)
                holder.setGone(R.id.explanationTv, item.explanation.isBlank())

            }

            CommonResultItemType.ITEM_TYPE_ANSWER -> {
                if (item !is CommonResultQuestionAnswerItem) {
                    return
                }
                // For a right answer, the correct-answer label and text are hidden and only the
                // user's answer with a tick is shown. A wrong answer shows both answers and a
                // cross.
                holder.setGone(R.id.correctAnsLabelTv, item.isRight)
                holder.setGone(R.id.correctAnswerTv, item.isRight)
                holder.setText(R.id.userAnswerTv, item.userAnswer)
                holder.setText(R.id.correctAnswerTv, item.rightAnswer)
                if (item.isRight) {
                    holder.setImageResource(R.id.userAnswerStatus, R.drawable.bus_icon_select_right)
                } else {
                    holder.setImageResource(R.id.userAnswerStatus, R.drawable.bus_icon_select_wrong)
                }
            }

            CommonResultItemType.ITEM_TYPE_PICTURE -> {
                if (item !is CommonResultPictureItem) {
                    return
                }
                // The picture path is wrapped in a File and loaded into the row's image view.
                loadImageWithFileSafety(
                    context, File(item.picPath), holder.getView<ImageView>(R.id.pictureIv)
                )
            }

            // Translation rows pass the type check but set nothing, so their layout shows without
            // any bound data.
            CommonResultItemType.ITEM_TYPE_TRANSLATION -> {
                if (item !is CommonResultTranslationItem) {
                    return
                }
                // 译文暂不展示
            }

            CommonResultItemType.ITEM_TYPE_BANNER -> {
                if (item !is CommonResultBannerItem) {
                    return
                }
                holder.setText(R.id.bannerTextTv, item.bannerText)
            }

            CommonResultItemType.ITEM_TYPE_DIMENSION -> {
                if (item !is CommonResultDimensionItem) {
                    return
                }
                // Each of the three dimension scores goes through percentageConverter before being
                // shown as text.
                holder.setText(R.id.accuracyText, item.accuracyScore.percentageConverter().toString())
                holder.setText(R.id.fluencyText, item.fluencyScore.percentageConverter().toString())
                holder.setText(R.id.completionText, item.integrityScore.percentageConverter().toString())
            }

            CommonResultItemType.ITEM_TYPE_ERROR_WORD -> {
                if (item !is CommonResultErrorWordItem) return
                // The section header is shown only on the row whose firstWord is true, so a run of
                // error words gets a single heading.
                holder.setGone(R.id.errorWordsHeader, !item.firstWord)
                holder.setText(R.id.errorWordsContent, item.errorWord)
                // Play-status codes 1 and 3 show the static speaker image, and every other code
                // shows the animated speaker.
                if (item.audioPlayStatus == 1 ||
                    item.audioPlayStatus == 3
                ) {
                    showStaticGif(
                        context,
                        R.drawable.bus_bg_common_result_error_words_speaker,
                        holder.getView<GifImageView>(R.id.errorWordsPlayBtn)
                    )
                } else {
                    showGif(
                        context,
                        R.drawable.bus_bg_common_result_error_words_speaker_gif,
                        holder.getView<GifImageView>(R.id.errorWordsPlayBtn)
                    )
                }

            }

            else -> {}
        }
    }
}
