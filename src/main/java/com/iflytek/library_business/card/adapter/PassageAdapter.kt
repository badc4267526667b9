/*
 * Binds a speaking passage card. The main text shows either the original content or its
 * translation, depending on the item's showEnglish flag. An optional description line is shown
 * when present, and a total score appears only once the card has been practiced.
 */
package com.iflytek.library_business.card.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.percentageConverter

/**
 *
 * @desc   :语法训练 卡片
 */
class PassageAdapter : AbsCommonSpeakingCardAdapter(R.layout.bus_item_passage_card){
    override fun convert(holder: BaseViewHolder, item: CommonSpeakingCardEntity) {
        val tvContent = holder.getView<TextView>(R.id.busPContentTv)
        // 根据 showEnglish 显示原文或翻译
        if (item.showEnglish) {
            tvContent.text = item.displayContent.parseHtml()
            tvContent.textSize = 20f
        }else {
            tvContent.text = item.translation.parseHtml()
            tvContent.textSize = 15f
        }
        if (!TextUtils.isEmpty(item.question_description)){
            holder.setText(R.id.tvDescription,item.question_description)
            holder.setVisible(R.id.tvDescription,true)
        } else {
            holder.setGone(R.id.tvDescription,true)
        }
        holder.setVisible(R.id.busScoreView,item.isPracticed)
        if (item.isPracticed) {
            holder.setText(R.id.busTotalScoreTv,item.totalScore.percentageConverter().toString())
        }
    }

}
