/*
 * Binds each PK result detail entity into one row of the list: question number, original and
 * translated text, an audio button, both players' answers with correctness icons, and each
 * player's time spent. The audio icon is registered as a child click view, so taps on it go to the
 * adapter's item-child-click listener rather than being handled here.
 */
package com.iflytek.component_skillup.skillup.pk.arena.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.entity.PKResultDetailEntity
import com.iflytek.library_common.utils.parseCharHtmlOrNormal

class PKResultDetailAdapter : BaseQuickAdapter<PKResultDetailEntity, BaseViewHolder>(R.layout.su_item_pk_result_detail) {

    companion object {
        const val COLOR_PK_WIN = "#E621BD98" //胜利
        const val COLOR_PK_DRAW = "#CDF2CB88" //平局
        const val COLOR_PK_LOSS = "#E6EC7C83" //失败
    }

    init {
        // Without this registration, taps on the audio icon are not delivered to the
        // item-child-click listener.
        addChildClickViewIds(R.id.contentAudioIv)
    }

    override fun convert(holder: BaseViewHolder, item: PKResultDetailEntity) {
        holder.setText(R.id.questionIndexTv, "NO.${item.questionIndex}")
        // The text rows hide only on an empty string, so whitespace-only text still shows. The
        // audio button below uses isBlank, so it also hides on whitespace.
        holder.setGone(R.id.contentOriginalTv, item.contentOriginal.isEmpty())
        holder.setText(R.id.contentOriginalTv, item.contentOriginal.parseCharHtmlOrNormal())
        holder.setGone(R.id.contentTranslationTv, item.contentTranslation.isEmpty())
        holder.setText(R.id.contentTranslationTv, item.contentTranslation.parseCharHtmlOrNormal())
        holder.setGone(R.id.contentAudioIv, item.contentAudioPath.isBlank())
        // Only status 2 selects the play drawable; any other value, such as 0 or 1, shows the
        // pause drawable. The image is set even when the button is hidden, so a recycled row never
        // keeps a stale icon.
        if (item.contentAudioStatus == 2) {
            holder.setImageResource(R.id.contentAudioIv, R.drawable.su_bg_arena_audio_play_v2)
        } else {
            holder.setImageResource(R.id.contentAudioIv, R.drawable.su_bg_arena_audio_pause_v2)
        }
        // 设置回答项背景图：1 用户正确对手错误，-1 用户错误对手正确，其他为平局
        when (item.pkResult) {
            1 -> {
                holder.setBackgroundResource(R.id.userAnswerBg, R.drawable.su_bg_pk_answer_item_user_right)
                holder.setBackgroundResource(R.id.rivalAnswerBg, R.drawable.su_bg_pk_answer_item_rival_error)
            }
            -1 -> {
                holder.setBackgroundResource(R.id.userAnswerBg, R.drawable.su_bg_pk_answer_item_user_error)
                holder.setBackgroundResource(R.id.rivalAnswerBg, R.drawable.su_bg_pk_answer_item_rival_right)
            }
            else -> {
                holder.setBackgroundResource(R.id.userAnswerBg, R.drawable.su_bg_pk_answer_item_user_draw)
                holder.setBackgroundResource(R.id.rivalAnswerBg, R.drawable.su_bg_pk_answer_item_rival_draw)
            }
        }
        // An empty or whitespace-only answer is shown as "--".
        holder.setText(R.id.userAnswerTv, item.userAnswer.ifBlank { "--" })
        holder.setText(R.id.opponentAnswerTv, item.opponentAnswer.ifBlank { "--" })
        holder.setImageResource(R.id.userAnswerStatusIv,
            if (item.userIsRight) R.drawable.su_icon_pk_result_correct else R.drawable.su_icon_pk_result_error)
        holder.setImageResource(R.id.opponentAnswerStatusIv,
            if (item.opponentIsRight) R.drawable.su_icon_pk_result_correct else R.drawable.su_icon_pk_result_error)
        // Cost times are shown exactly as given. Unlike the answers, they get no placeholder when
        // blank.
        holder.setText(R.id.userCostTimeTv, item.userCostTime)
        holder.setText(R.id.opponentCostTimeTv, item.opponentCostTime)
    }
}
