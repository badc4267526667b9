/*
 * Shows word and meaning for WordStudyWordEntity rows only, leaving any other TitleItem row
 * unbound. The sign of isPassed picks which label to hide: positive hides confidentTv, negative
 * hides unconfidentTv, and zero shows both.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyWordEntity
import com.iflytek.library_business.widget.TitleItem

/**
 * 描述：单词列表
 */

class SuWordStudyPlanWordListAdapter : BaseQuickAdapter<TitleItem, BaseViewHolder>(R.layout.su_item_word_study_plan_word_list,null){

    override fun convert(holder: BaseViewHolder, item: TitleItem) {
        if(item !is WordStudyWordEntity) return
        holder.setText(R.id.wordNameTv, item.content)
        holder.setText(R.id.wordMeaningTv, item.meaning)

        holder.setGone(R.id.confidentTv,item.isPassed > 0)
        holder.setGone(R.id.unconfidentTv,item.isPassed < 0)
    }
}
