/*
 * Binds each title row in a paged list. It shows the title name and a new label, and a slot number
 * when the title is selected. It adds an optional mask when the title is unselected and styles the
 * text by title type.
 */
package com.iflytek.component_main.usersetting.usercard

import android.graphics.Color

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.library_business.base.BasePagingAdapter

class UserCardItemTitleAdapter : BasePagingAdapter<UserCardTitleItemEntity>(R.layout.main_item_user_card_title) {
    override fun convert(holder: BaseViewHolder, item: UserCardTitleItemEntity) {
        holder.setText(R.id.titleTextTv, item.titleName)
        holder.setGone(R.id.newLabelTv, !item.isNewTitle)
        holder.setGone(R.id.titleIndexTv, item.selectType == TitleSelectType.UnSelect)
        // The badge text is the slot code, so First shows 1 and Second shows 2. The badge is
        // hidden for UnSelect.
        holder.setText(R.id.titleIndexTv, item.selectType.type.toString())
        // The mask shows only when the item asks for it and the title is in neither slot.
        holder.setGone(R.id.titleMaskView, !(item.addUnSelectMask && item.selectType == TitleSelectType.UnSelect))
        // A titleType other than 0, 1 or 2 sets no color or background here, so these keep
        // whatever the view last had.
        when (item.titleType) {
            //未解锁
            0 -> {
                holder.setTextColor(R.id.titleTextTv, Color.parseColor("#7F7F7F"))
                holder.setBackgroundResource(R.id.titleTextTv, R.drawable.main_bg_user_card_title_unlock)
            }
            //成就任务
            1 -> {
                holder.setTextColorRes(R.id.titleTextTv, R.color.common_white)
                holder.setBackgroundResource(R.id.titleTextTv, R.drawable.main_bg_user_card_title_mission)
            }
            //积分任务
            2 -> {
                holder.setTextColorRes(R.id.titleTextTv, R.color.common_white)
                holder.setBackgroundResource(R.id.titleTextTv, R.drawable.main_bg_user_card_title_point)
            }
        }
    }
}
