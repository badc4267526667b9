/*
 * Renders each day task of a word study plan as a card and turns taps on its three buttons into
 * navigation. The word-book button opens a screen through the stored activity, while the select
 * and spell buttons build jump parameters and hand them to the stored callback. setClickParams
 * must be called before taps matter. Until then the activity and callback are null, so taps do
 * nothing, and planId stays 0. Wrong (emend) items get a different background, title, button text
 * and study type Emend.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDayEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.WordStudyPracticeConfig
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanDetailActivity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPoorlyWordListActivity
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.isFastClick

class SuWordStudyPlanDayAdapter : BaseQuickAdapter<WordStudyPlanDayEntity, BaseViewHolder>(
    R.layout.su_item_word_study_plan_day, null
) {

    init {
        addChildClickViewIds(
            R.id.wordBookTv,
            R.id.wordSelectTv,
            R.id.wordSpellTv,
        )

        // Taps inside the fast-click window, positions no longer in data and locked items are
        // ignored. Both parameter objects are rebuilt on every tap, so the title, questionType and
        // needTip changes below never carry over to another tap.
        setOnItemChildClickListener { _, view, position ->
            if (isFastClick()) return@setOnItemChildClickListener

            val item = data.getOrNull(position) ?: return@setOnItemChildClickListener

            //未解锁不处理点击事件
            if (item.isLocked) return@setOnItemChildClickListener

            val jumpParams = HwCommonJumpParams(title = item.taskName)
            val studyType =
                if (item.isWrong) IHomeworkWordStudyService.StudyType.Emend else IHomeworkWordStudyService.StudyType.Practice
            val extraParams = ExtraJumpParams(
                useNewMode = true,
                planId = planId,
                taskId = item.taskId,
                studyType = studyType
            )

            when (view.id) {
                R.id.wordBookTv -> {
                    // With no activity from setClickParams nothing opens. A wrong item opens the
                    // poorly-word list for the whole plan with the adapter's hasSelect and
                    // hasSpell flags, and any other item opens the plan detail for this task.
                    activity?.also {
                        if (item.isWrong) {
                            SuWordStudyPoorlyWordListActivity.startActivity(
                                it,
                                planId,
                                hasSelect = hasSelect,
                                hasSpell = hasSpell
                            )
                        } else {
                            SuWordStudyPlanDetailActivity.jumpToMarkSpeakingPage(it, planId, item)
                        }
                    }
                }
                R.id.wordSelectTv -> {
                    if (item.isWrong) {
                        jumpParams.title = context.getString(R.string.su_word_study_word_select)
                    }
                    extraParams.needTip = practiceConfig.selectedTip
                    // The select and spell branches differ only in the question type (22 here, 14
                    // for spell), the tip flag read from the practice config and the emend title.
                    // The callback decides what to open from these parameters.
                    jumpParams.questionType = 22
                    checkEmendAction?.invoke(jumpParams, extraParams)
                }
                R.id.wordSpellTv -> {
                    if (item.isWrong) {
                        jumpParams.title = context.getString(R.string.su_word_study_word_spell)
                    }
                    extraParams.needTip = practiceConfig.spellTip
                    jumpParams.questionType = 14
                    checkEmendAction?.invoke(jumpParams, extraParams)
                }
                else -> {
                }
            }
        }
    }

    //计划id
    private var planId: Int = 0

    // 判断当前页面是否存在对应的题型
    private var hasSelect = false
    private var hasSpell = false

    private var activity: AppCompatActivity? = null

    private var checkEmendAction: ((HwCommonJumpParams, ExtraJumpParams) -> Unit)? = null

    /**
     * Resolved on first use, so the config instance is not touched until a select or spell tap.
     */
    private val practiceConfig: WordStudyPracticeConfig by lazy {
        WordStudyPracticeConfig.instance
    }

    override fun convert(holder: BaseViewHolder, item: WordStudyPlanDayEntity) {
        val rootLayout = holder.getView<ConstraintLayout>(R.id.itemRoot)
        rootLayout.setBackgroundResource(if (item.isWrong) R.drawable.su_bg_word_study_plan_emend else R.drawable.common_rect_white_radius_6)

        // The completed label and lock layer use setGone, which removes them from layout. The
        // today label uses setVisible, which keeps its space when hidden.
        holder.setGone(R.id.completedLabelIv, !item.isCompleted)
        holder.setVisible(R.id.todayLabelTv, item.isToday)

        /// 任务卡
        holder.setGone(R.id.dayNameTv, item.isWrong)
        holder.setText(R.id.dayNameTv, item.taskName)

        /// 纠错标题
        holder.setGone(R.id.emendTitleTv, !item.isWrong)
        // These buttons follow the item's own hasSelected and hasSpell. The adapter-wide hasSelect
        // and hasSpell are only passed on to the poorly-word list screen.
        holder.setGone(R.id.wordSelectTv, !item.hasSelected)
        holder.setGone(R.id.wordSpellTv, !item.hasSpell)

        /// 未解锁时显示锁定层
        holder.setGone(R.id.itemLockedRoot, !item.isLocked)

        val textId =
            if (item.isWrong) R.string.su_word_study_word_emend else R.string.su_word_study_word_book
        // The same wordBookTv view serves both modes. Its click branch checks isWrong the same
        // way, so the label and the screen it opens stay matched.
        holder.setText(R.id.wordBookTv, textId)
    }

    /**
     * 设置点击参数
     */
    fun setClickParams(
        activity: AppCompatActivity,
        planId: Int,
        hasSelect: Boolean,
        hasSpell: Boolean,
        checkEmendAction: (HwCommonJumpParams, ExtraJumpParams) -> Unit,
    ) {
        this.activity = activity
        this.planId = planId
        this.hasSelect = hasSelect
        this.hasSpell = hasSpell
        this.checkEmendAction = checkEmendAction
    }

}
