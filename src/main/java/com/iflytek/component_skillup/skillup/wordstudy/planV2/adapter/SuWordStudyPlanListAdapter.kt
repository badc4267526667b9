/*
 * Paging adapter that fills each study plan card from its entity. Teacher plans are drawn
 * activated, cannot be edited and get smaller subtitle text. Taps on the card, the edit icon and
 * the detail link are reported through the child clicks registered in init. The detail link is
 * shown only when a non-teacher subtitle is cut off. That can only be measured after layout, so
 * the check is posted and runs after the subtitle text is set at the end of convert.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.library_business.base.BasePagingAdapter
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseCharHtmlOrNormal

/**
 * 描述：计划列表
 */
class SuWordStudyPlanListAdapter : BasePagingAdapter<WordStudyPlanEntity>(
    R.layout.su_item_word_study_plan
) {

    init {
        addChildClickViewIds(R.id.itemRoot, R.id.planEditIv, R.id.planDetailTv)
    }

    override fun convert(holder: BaseViewHolder, item: WordStudyPlanEntity) {
        val isTeacherPlan = item.planType == WordStudyPlanType.Teacher
        /// 教师计划 背景设置为激活状态
        val rootLayout = holder.getView<ConstraintLayout>(R.id.itemRoot)
        rootLayout.isActivated = isTeacherPlan

        // 教师计划不可编辑
        holder.setGone(R.id.planEditIv, isTeacherPlan)

        //完成标签
        holder.setGone(R.id.completedLabelIv, !item.isFinished)

        //计划标题
        holder.setText(R.id.planTitleTv, item.planTitle.parseCharHtmlOrNormal())

        // 计划单词总量
        val wordNumSumStr = getToStringCompat(R.string.su_word_study_plan_word_count)
        // The string resource is a format pattern that takes wordCount as its single argument.
        holder.setText(R.id.planWordCountTv, String.format(wordNumSumStr, item.wordCount))

        //计划图标
        loadImageWithUrl(context, item.iconUrl, holder.getView<ImageView>(R.id.planIconIv))

        // 学习截止日期
        val planEndDateTv = holder.getView<TextView>(R.id.planEndDateTv)
        planEndDateTv.textSize = 10F
        planEndDateTv.text = item.planEndDate.parseCharHtmlOrNormal()

        // 计划子标题
        val planSubtitleTv = holder.getView<TextView>(R.id.planSubtitleTv)
        val titleSize = if (isTeacherPlan) 10F else 12F
        // Set on every bind because a recycled holder may last have shown the other plan type.
        planSubtitleTv.textSize = titleSize
        planSubtitleTv.visibility =
            if (item.planSubtitle.isNotBlank()) View.VISIBLE else View.GONE
        // When this runs, layout.text matches the full text only if nothing was cut off; for
        // example, a subtitle that fits gives true and hides the link. If the layout is still
        // null, the comparison fails and the link is shown. Teacher plans and blank subtitles
        // always hide it.
        planSubtitleTv.post {
            // 判断内容是否完整展示
            val gone: Boolean = if (!isTeacherPlan && item.planSubtitle.isNotBlank()) {
                // 获取布局实际展示的文字
                val rowCount = planSubtitleTv.layout?.text
                // 内容展示不了完成才展示 详情
                rowCount == planSubtitleTv.text
            } else {
                true
            }
            holder.setGone(R.id.planDetailTv, gone)
        }
        planSubtitleTv.text = item.planSubtitle.parseCharHtmlOrNormal()
    }
}
