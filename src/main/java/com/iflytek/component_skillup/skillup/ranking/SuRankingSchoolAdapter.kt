/*
 * Fills one row of a ranking list from a RankingCommonItemEntity. Ranks 1 to 3 show a medal image
 * and a gold, silver or bronze avatar frame, and ranks 4 and above show the number as text. Every
 * row then gets its avatar, name, description and the shared score unit.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.loadImageWithUrl

/**
 * scoreUnit is the same for every row; when it is empty, the unit label is hidden in each row.
 */
class SuRankingSchoolAdapter(private val scoreUnit: String) :
    BaseQuickAdapter<RankingCommonItemEntity, BaseViewHolder>(R.layout.su_item_ranking, null) {

    override fun convert(holder: BaseViewHolder, item: RankingCommonItemEntity) {
        // These three calls split rows at rank 4. For example, rank 2 shows the medal and frame
        // and hides the number, while rank 5 does the reverse.
        holder.setGone(R.id.rankImageIv, item.ranking >= 4)
        holder.setGone(R.id.rankNumTv, item.ranking < 4)
        holder.setGone(R.id.avatarCover, item.ranking >= 4)
        if (item.ranking < 4) {
            when (item.ranking) {
                1 -> {
                    holder.setBackgroundResource(R.id.rankImageIv, R.drawable.su_ic_rank_champion)
                    holder.setBackgroundResource(R.id.avatarCover, R.drawable.bus_bg_avatar_decor_gold)
                }
                2 -> {
                    holder.setBackgroundResource(R.id.rankImageIv, R.drawable.su_ic_rank_runner_up)
                    holder.setBackgroundResource(R.id.avatarCover, R.drawable.bus_bg_avatar_decor_silver)
                }
                3 -> {
                    holder.setBackgroundResource(R.id.rankImageIv, R.drawable.su_ic_rank_third_place)
                    holder.setBackgroundResource(R.id.avatarCover, R.drawable.bus_bg_avatar_decor_bronze)
                }
            }
        } else {
            // The text is set only here, because the number view is hidden for ranks below 4.
            holder.setText(R.id.rankNumTv, item.ranking.toString())
        }

        loadImageWithUrl(context, item.avatar, holder.getView<ImageView>(R.id.rankAvatarCiv))
        holder.setText(R.id.rankNameTv, item.studentName)
        holder.setText(R.id.rankContentTv, item.studentDesc)
        holder.setText(R.id.rankContentUnitTv, scoreUnit)
        holder.setGone(R.id.rankContentUnitTv, scoreUnit.isEmpty())
    }

}
