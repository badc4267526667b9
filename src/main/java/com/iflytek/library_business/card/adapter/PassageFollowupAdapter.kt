/*
 * Binds follow-up question cards for a speaking passage. Each card shows its main text as either
 * the original or the translation, an optional description, and a score once the card is
 * practiced. Taps on the record icon, the total score text and the score label are delivered as
 * child clicks.
 */
package com.iflytek.library_business.card.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_common.utils.parseCharHtmlOrNormal
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.percentageConverter

/**
 *
 * @desc   :语法训练 追问
 */
class PassageFollowupAdapter : BaseQuickAdapter<CommonSpeakingFollowUpData, BaseViewHolder>(R.layout.bus_item_passage_followup_card){

    init {
        addChildClickViewIds(R.id.busCardRecordIv,R.id.busTotalScoreTv,R.id.scoreText)
    }

    override fun convert(holder: BaseViewHolder, item: CommonSpeakingFollowUpData) {
        val tvContent = holder.getView<TextView>(R.id.busPFUContentTv)
        // 根据 showEnglish 显示原文或翻译
        if (item.showEnglish) {
            tvContent.textSize = 20f
            tvContent.text = item.displayContent.parseCharHtmlOrNormal()
        }else {
            tvContent.textSize = 15f
            tvContent.text = item.translation.parseCharHtmlOrNormal()
        }
        holder.setVisible(R.id.busScoreView,item.isPracticed)

        // The description is hidden only for null or empty text, so text made only of whitespace
        // stays visible.
        holder.setGone(R.id.tv_description, item.question_description.isNullOrEmpty())
        holder.setText(R.id.tv_description, item.question_description.parseStrHtmlOrNormal())

        // percentageConverter turns totalScore into the shown number. The text is only written for
        // practiced items, since the score view is invisible otherwise.
        if (item.isPracticed) {
            holder.setText(R.id.busTotalScoreTv,item.totalScore.percentageConverter().toString())
        }
    }
}
