/*
 * Binds skill-up resources to cover cells in a list, showing the title and one of three states.
 * convert picks the state: a graded cover for examined resources, a percentage for started ones,
 * and a plain cover otherwise. The graded cover scales the score to five points, rounds it to two
 * decimals and passes it to GradeUtils, whose grade picks the background and badge. In the started
 * and graded states the download icon and the progress marker are never visible together.
 */
package com.iflytek.component_skillup.skillup.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.api.SkillUpResListEntity
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_common.utils.keep2Decimals

class SuResourceCoverAdapter :
    BaseQuickAdapter<SkillUpResListEntity.Resource, BaseViewHolder>(R.layout.su_item_resource_cover) {
    /**
     * Registering coverRoot sends taps on it to the adapter's child click listener rather than the
     * item click listener.
     */
    init {
        addChildClickViewIds(R.id.coverRoot)
    }

    override fun convert(holder: BaseViewHolder, item: SkillUpResListEntity.Resource) {
        setCoverData(holder, item)
        // examined == 1 wins over complete_rate, so an examined item at 40 percent still gets the
        // graded cover.
        if (item.examined == 1) {
            showPracticedCover(holder, item)
        } else if (item.complete_rate > 0) {
            showPracticedUnCompleteCover(holder, item)
        } else {
            showUnPracticeCover(holder, item)
        }
    }

    private fun setCoverData(holder: BaseViewHolder, item: SkillUpResListEntity.Resource) {
        holder.setText(
            R.id.coverTitle,
            item.title
        )
    }

    /**
     * Untouched state: default background, no badge and no rate; only the download icon may show.
     */
    private fun showUnPracticeCover(holder: BaseViewHolder, item: SkillUpResListEntity.Resource) {
        holder.setVisible(R.id.gradeStatusIv, false)
        holder.setVisible(R.id.iconDownloadIv, item.needDownload)
        holder.setVisible(R.id.completionRateTv, false)
        holder.setBackgroundResource(R.id.coverRoot, R.drawable.su_bg_resource_cover_default)
    }

    private fun showPracticedUnCompleteCover(holder: BaseViewHolder, item: SkillUpResListEntity.Resource) {
        holder.setVisible(R.id.gradeStatusIv, false)
        holder.setVisible(R.id.iconDownloadIv, item.needDownload)
        // The rate text is hidden while a download is needed. With complete_rate 40 and no
        // download needed it shows "40%".
        holder.setVisible(R.id.completionRateTv, !item.needDownload)
        holder.setText(R.id.completionRateTv, "${item.complete_rate}%")
        holder.setBackgroundResource(R.id.coverRoot, R.drawable.su_bg_resource_cover_default)
    }

    private fun showPracticedCover(holder: BaseViewHolder, item: SkillUpResListEntity.Resource) {
        // The grade badge appears only once the resource needs no download.
        holder.setVisible(R.id.gradeStatusIv, !item.needDownload)
        holder.setVisible(R.id.iconDownloadIv, item.needDownload)
        holder.setVisible(R.id.completionRateTv, false)
        // Score scaled to a five-point range
        val percentage = item.score * 5.0 / item.total_score
        // Rounding happens before grading, so 3.333 is compared as 3.33.
        val keep2Decimals = percentage.keep2Decimals()
        // Each grade branch sets both the cover background and the badge image.
        when (GradeUtils.checkGradeLevel(keep2Decimals)) {
            is GoodGrade -> {
                holder.setBackgroundResource(R.id.coverRoot, R.drawable.su_bg_resource_cover_good)
                holder.setImageResource(R.id.gradeStatusIv, R.drawable.su_bg_cover_grade_good)
            }
            is StandardGrade -> {
                holder.setBackgroundResource(
                    R.id.coverRoot,
                    R.drawable.su_bg_resource_cover_standard
                )
                holder.setImageResource(R.id.gradeStatusIv, R.drawable.su_bg_cover_grade_general)
            }
            is BadGrade -> {
                holder.setBackgroundResource(R.id.coverRoot, R.drawable.su_bg_resource_cover_bad)
                holder.setImageResource(R.id.gradeStatusIv, R.drawable.su_bg_cover_grade_bad)
            }
        }
    }
}
