/*
 * Adapter for the question detail dialog's list: each PKQuestionDetail becomes one row whose title
 * and content views show its title and content text.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.entity.PKQuestionDetail

class PKQuestionDetailAdapter : BaseQuickAdapter<PKQuestionDetail, BaseViewHolder>(
    R.layout.su_item_arena_question_detail
) {

    override fun convert(holder: BaseViewHolder, item: PKQuestionDetail) {
        holder.setText(R.id.titleTv, item.title)
        holder.setText(R.id.contentTv, item.content)
    }

}
