/*
 * Binds each emend entry to a list row, switching the title color, the status icon and the row
 * background on whether that entry is finished.
 */
package com.iflytek.component_skillup.skillup.wordstudy.test

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyEmendEntity
import com.iflytek.library_common.utils.getColorCompat

class SuWordStudyTestEmendAdapter: BaseQuickAdapter<SuWordStudyEmendEntity, BaseViewHolder>(R.layout.su_item_word_study_emend) {

    override fun convert(holder: BaseViewHolder, item: SuWordStudyEmendEntity) {
        // All three style calls follow the same statusFinished flag and each bind sets both
        // branches, so a recycled holder never keeps the previous item's finished look.
        holder.setText(R.id.emendTitleTv, item.emendTitle)
                .setTextColorRes(R.id.emendTitleTv, if (item.statusFinished) R.color.common_white else R.color.common_title)
                .setImageResource(R.id.emendStatusIv, if (item.statusFinished) R.drawable.su_icon_green_right_mark else R.drawable.bus_ic_arrow_right)
                .setBackgroundColor(R.id.itemContainer, if (item.statusFinished) Color.parseColor("#09CBA0") else getColorCompat(R.color.common_white))
    }
}
