/*
 * Binds each national ranking item to a list row, highlighting the current student's row and
 * choosing rank artwork. convert first tries to parse grade as an integer: ranks 1 to 3 show a
 * medal icon and matching avatar frame, higher ranks show the number at 14sp, and a non-numeric
 * grade is shown as raw text at 18sp with both decorations hidden. Avatar, titles and score are
 * then filled in for every row.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.loadImageWithUrl

/**
 * 国家级排名适配器
 */
class SuRankingNationalAdapter :
    BaseQuickAdapter<RankingNationalEntity.Item, BaseViewHolder>(R.layout.su_item_ranking_national) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: RankingNationalEntity.Item) {
        // Background is set on every bind, so a reused row never keeps another row's highlight.
        val backgroundColor = if (item.isMine) "#FFF0E9" else "#FFFFFF"
        holder.setBackgroundColor(R.id.itemRoot, Color.parseColor(backgroundColor))

        //排名 1,2,3使用图标，超过3使用数字
        val grade = item.grade.toIntOrNull()
        if (grade != null) {
            // Visibility of icon, number and frame is reset each bind because row views are
            // reused, e.g. grade 5 hides icon and frame and shows "5".
            holder.setGone(R.id.rankImageIv, grade > 3)
            holder.getView<TextView>(R.id.rankNumTv).run {
                textSize = 14f
                isVisible = grade > 3
            }
            holder.setGone(R.id.rankAvatarCover, grade > 3)
            if (grade > 3) holder.setText(R.id.rankNumTv, "$grade")
            // Grades above 3 match no branch, leaving the hidden icon and frame backgrounds
            // unchanged.
            when (grade) {
                1 -> {
                    holder.setBackgroundResource(R.id.rankImageIv, R.drawable.su_ic_rank_champion)
                    holder.setBackgroundResource(R.id.rankAvatarCover, R.drawable.bus_bg_avatar_decor_gold)
                }

                2 -> {
                    holder.setBackgroundResource(R.id.rankImageIv, R.drawable.su_ic_rank_runner_up)
                    holder.setBackgroundResource(R.id.rankAvatarCover, R.drawable.bus_bg_avatar_decor_silver)
                }

                3 -> {
                    holder.setBackgroundResource(R.id.rankImageIv, R.drawable.su_ic_rank_third_place)
                    holder.setBackgroundResource(R.id.rankAvatarCover, R.drawable.bus_bg_avatar_decor_bronze)
                }
            }
        } else {
            holder.setGone(R.id.rankImageIv, true)
            // With no parsable integer, the grade string itself is displayed in a larger font.
            holder.getView<TextView>(R.id.rankNumTv).run {
                text = item.grade
                textSize = 18f
                isVisible = true
            }
            holder.setGone(R.id.rankAvatarCover, true)
        }
        loadImageWithUrl(
            context,
            item.avatarUrl,
            holder.getView<ImageView>(R.id.rankAvatarCiv)
        )

        holder.setText(R.id.titleFirstTv, item.title1)
        holder.setText(R.id.titleSecondTv, item.title2)
        // Score is shown through toString with no number formatting.
        holder.setText(R.id.rankScoreTv, item.score.toString())
    }
}
