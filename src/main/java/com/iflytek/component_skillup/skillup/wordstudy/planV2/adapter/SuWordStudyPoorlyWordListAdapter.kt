/*
 * Binds the words to correct, greying rows whose isPassed is 1 and leaving every other row white.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity

/**
 * 描述：纠错单个单词演示类
 */
class SuWordStudyPoorlyWordListAdapter :
    BaseQuickAdapter<WordStudyWordEntity, BaseViewHolder>(R.layout.su_item_word_study_poorly_word_list,null) {

    override fun convert(holder: BaseViewHolder, item: WordStudyWordEntity) {
        // passed 是否全部答对 1 回测答对 0 回测答错，当前单词需要重测 -1 未练习
        val color = if (item.isPassed == 1) "#DCDCDC" else "#FFFFFF"
        holder.setBackgroundColor(R.id.contentRoot, Color.parseColor(color))

        holder.setText(R.id.wordNameTv, item.content)
        holder.setText(R.id.wordMeaningTv, item.meaning)
        // isPassed 1 hides confidentTv and 0 hides unconfidentTv. Any other value, such as -1 for
        // not practised, shows both labels.
        holder.setGone(R.id.confidentTv, item.isPassed == 1)
        holder.setGone(R.id.unconfidentTv, item.isPassed == 0)
    }

}
