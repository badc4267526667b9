/*
 * Binds one dictation result item into a list row, taking the row's content from the item and its
 * speaker icon from audioStatus. The row shows a numbered title, the user's answer and the correct
 * answer parsed from HTML, and a right or wrong mark. Translation, subtitle, picture and
 * explanation views are hidden when their value is blank. Taps on the speaker button and the
 * explanation are passed to the page's child click listener.
 */
package com.iflytek.library_business.widget.result.dictation

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.EasyPopImageView
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * 听打结果页适配器
 *
 */
class CommonDictationAdapter : BaseQuickAdapter<CommonDictationItem, BaseViewHolder>(
    R.layout.bus_item_common_dictation
) {
    init {
        // Registering these two ids is what lets the page's item child click listener receive taps
        // on the speaker button and the explanation text.
        addChildClickViewIds(R.id.speakerAudioBtn, R.id.tvExplanation)
    }

    override fun convert(holder: BaseViewHolder, item: CommonDictationItem) {
        // The title counts from one, so the row at layout position 0 reads No.1.
        val titleTxt = "No.${holder.layoutPosition + 1}"
        holder.setText(R.id.busDicResultItemTitleText, titleTxt)
        holder.setText(R.id.userAnsContentText, item.userAns.parseStrHtmlOrNormal())
        holder.setText(R.id.busDicResultRightAnsTv, item.rightAns.parseStrHtmlOrNormal())
        // setGone hides the view when its flag is true, so the correct answer and its label appear
        // only for wrong answers.
        holder.setGone(R.id.busDicResultRightAnsTv,item.isAnswerRight)
        holder.setGone(R.id.correctAnsTv, item.isAnswerRight)
        holder.setText(R.id.busWsResultRightAnswerTranText, item.translation.parseStrHtmlOrNormal())
        holder.setGone(R.id.translationRoot2, item.translation.isBlank())
        holder.setGone(R.id.busWsResultRightAnswerTranText, item.translation.isBlank())
        holder.setGone(R.id.busResultPicIv, item.picture.isBlank())
        // A null explanation counts as blank, so the explanation link shows only for a non-blank
        // value.
        holder.setGone(R.id.tvExplanation, item.explanation?.isBlank() ?: true)
        holder.setGone(R.id.busDicResultSubtitleText, item.subtitle.isBlank())
        holder.setGone(R.id.busDicResultSubtitleTransText, item.subtitleTrans.isBlank())
        holder.setGone(R.id.translationRootTop, item.subtitleTrans.isBlank())
        // Subtitle texts are written only when the subtitle is present; otherwise the subtitle
        // view was hidden above and its old text is left in place.
        if (item.subtitle.isNotBlank()) {
            holder.setText(R.id.busDicResultSubtitleText, item.subtitle.parseStrHtmlOrNormal())
            holder.setText(R.id.busDicResultSubtitleTransText, item.subtitleTrans.parseStrHtmlOrNormal())
        }
        if(item.picture.isNotBlank()) {
            val imageView = holder.getView<EasyPopImageView>(R.id.busResultPicIv)
            imageView.setFilePath(item.picture)
        }
        val resId = if (item.isAnswerRight) R.drawable.bus_icon_select_right else R.drawable.bus_icon_select_wrong
        // The icon is given 12 dp square bounds because setCompoundDrawables uses the bounds as
        // set; run still executes if the drawable is null, and then the end drawable is cleared.
        ContextCompat.getDrawable(context, resId)?.apply {
            setBounds(0, 0, dp2pxInt(12f), dp2pxInt(12f))
        }.run {
            holder.getView<TextView>(R.id.userAnsContentText).apply {
                setCompoundDrawables(null, null, this@run, null)
                compoundDrawablePadding = dp2pxInt(5f)
            }
        }
        // 音频播放状态
        when (item.audioStatus) {
            CommonDictationResultPage.STATUS_PLAY_BTN_STOP -> {
                holder.setImageResource(R.id.speakerAudioBtn, R.drawable.bus_ic_result_page_audio_static_play_btn)
            }
            CommonDictationResultPage.STATUS_PLAY_BTN_PLAYING -> {
                holder.setImageResource(R.id.speakerAudioBtn, R.drawable.bus_ic_result_page_audio_playing_btn)
            }
            CommonDictationResultPage.STATUS_PLAY_BTN_PAUSE -> {
                holder.setImageResource(R.id.speakerAudioBtn, R.drawable.bus_ic_result_page_audio_pause_btn)
            }
        }
    }
}
