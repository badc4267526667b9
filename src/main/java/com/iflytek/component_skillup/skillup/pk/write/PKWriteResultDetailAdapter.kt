/*
 * Binds one row of paired answers, showing each player's word next to a status icon. State 1
 * selects the right icon and any other value selects the error icon. State -1 hides the icon
 * entirely.
 */
package com.iflytek.component_skillup.skillup.pk.write

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultDetailEntity

class PKWriteResultDetailAdapter : BaseQuickAdapter<PKWriteResultDetailEntity, BaseViewHolder>(R.layout.su_item_pk_write_result_detail) {


    override fun convert(holder: BaseViewHolder, item: PKWriteResultDetailEntity) {
        holder.setText(R.id.userAnswerTv, item.userWriteWord)
        val userRes = if(item.userIsRight == 1) R.drawable.su_bg_arena_answer_right_small else R.drawable.su_bg_arena_answer_error_small
        holder.setImageResource(R.id.userAnswerStatusIv,userRes )
        // A -1 state marks a row the activity padded for a missing answer, so only the empty word
        // shows.
        holder.setGone(R.id.userAnswerStatusIv,item.userIsRight == -1)
        holder.setText(R.id.opponentAnswerTv, item.opponentWriteWord)
        val opponentRes = if(item.opponentIsRight == 1) R.drawable.su_bg_arena_answer_right_small else R.drawable.su_bg_arena_answer_error_small
        holder.setImageResource(R.id.opponentAnswerStatusIv,opponentRes )
        // The opponent side follows the same rule, so either side alone can be blank.
        holder.setGone(R.id.opponentAnswerStatusIv, item.opponentIsRight == -1)
    }


}
