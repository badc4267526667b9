/*
 * Shows one word-study plan: progress for passed, known and spelled words, a tip about remaining
 * days, a test button, and a list of day tasks, with an optional wrong-word entry at the end.
 * initParams reads the intent extras and lets ARouter inject mJumpService. initView wires the list
 * and the click handlers. initData registers a single observer on planDetail, and onResume
 * triggers a fetch every time the screen becomes visible, so each result flows into handleData.
 * handleData rebuilds the views and items and derives hasSelect and hasSpell from the result.
 * Those two flags are shared with the adapter and the all-day page. Every jump to a practice page
 * ends in jumpAction, which calls mJumpService.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType.Companion.toWordStudyType
import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordStudyPlanDetailBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDayEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDetailEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyTestResourceEntity
import com.iflytek.component_skillup.skillup.wordstudy.main.HomeWorkResourceTask
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudyPlanDayAdapter
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyGuidanceAndPromptsDialog
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyPracticeConfigDialog
import com.iflytek.component_skillup.skillup.wordstudy.planV2.subject.speaking.SuWordStudyMarkSpeakingActivity
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.sp2pxInt
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.regex.Pattern

class SuWordStudyPlanDetailActivity : BaseBindingActivity<SuActivityWordStudyPlanDetailBinding>() {

    companion object {
        /**
         * 启动单词学习计划详情页面
         */
        fun startActivity(activity: Activity, planId: Int, planType: Int, planTitle: String) {
            // These keys must match the ones read in initParams. msg_id is not put here, so
            // initParams falls back to -1 when the page is opened through this method.
            val intent = Intent(activity, SuWordStudyPlanDetailActivity::class.java).apply {
                putExtra("plan_id", planId)
                putExtra("plan_title", planTitle)
                putExtra("plan_type", planType)
            }
            activity.startActivity(intent)
        }

        /**
         * 去选词弹窗
         */
        fun showOnceAgainDialog(activity: AppCompatActivity, positiveAction: (onlyUnconfident: Boolean) -> Unit = {}, negativeAction: () -> Unit = {}) {
            // The dialog is not cancelable, so it closes only through one of its two buttons. It
            // is bound to the activity's lifecycle.
            val dialog = MaterialDialog(activity)
            dialog.customView(R.layout.su_dialog_word_study_mark_speaking, noVerticalPadding = true)
            dialog.lifecycleOwner(activity)
            dialog.cancelable(false)

            val dialogView = dialog.getCustomView()
            val positiveBtn = dialogView.findViewById<View>(R.id.positiveBtn)
            positiveBtn.onClick {
                dialog.dismiss()
                // The radio button is read when the positive button is clicked, so positiveAction
                // receives the choice as it stands at confirmation.
                val onlyUnconfidentBtn = dialogView.findViewById<RadioButton>(R.id.onlyUnconfidentBtn)
                positiveAction(onlyUnconfidentBtn.isChecked)
            }

            val negativeBtn = dialogView.findViewById<View>(R.id.negativeBtn)
            negativeBtn.onClick {
                dialog.dismiss()
                negativeAction()
            }
            dialog.show()
        }

        /**
         * 跳转标注跟读页面
         */
        fun jumpToMarkSpeakingPage(activity: AppCompatActivity, planId: Int, entity: WordStudyPlanDayEntity) {
            // A day whose words are all passed asks first whether to redo only the unconfident
            // words. For example, 20 of 20 passed opens the dialog, while 15 of 20 goes straight
            // to the mark-speaking page with its default onlyUnconfident value.
            if (entity.passedWordCount >= entity.totalWordCount) {
                showOnceAgainDialog(activity, { onlyUnconfident: Boolean ->
                    // 只是已认识全部单词的情况，则不进入标注页面
                    if (onlyUnconfident && entity.graspWordCount >= entity.totalWordCount) {
                        R.string.su_word_study_all_word_confident.toast()
                    } else {
                        SuWordStudyMarkSpeakingActivity.startActivity(activity, planId, taskId = entity.taskId, onlyUnconfident = onlyUnconfident)
                    }
                })
            } else {
                SuWordStudyMarkSpeakingActivity.startActivity(activity, planId, taskId = entity.taskId)
            }
        }
    }

    /**
     * Holds the previous detail result so that refreshPlanList can tell whether a reload changed
     * anything.
     */
    private var mLastEntity: WordStudyPlanDetailEntity? = null
    /**
     * Set to -1 when the intent has no msg_id. It is passed unchanged to every fetch.
     */
    private var mMessageId: Int? = null
    private var mPlanId: Int = -1
    private var mPlanTitle: String = ""
    private var mPlanType: WordStudyPlanType = WordStudyPlanType.Textbook
    /**
     * Both flags stay true until the first handleData. Clicks before the data loads therefore pass
     * true to the all-day page and the adapter.
     */
    private var hasSelect: Boolean = true
    private var hasSpell: Boolean = true

    /**
     * Created on first use and kept, so later toolbar clicks show the same dialog instance again.
     */
    private var mConfigDialog: WordStudyPracticeConfigDialog? = null

    /**
     * Reused across loads. handleData clears it before refilling, so day entries never accumulate
     * across resumes.
     */
    private val mItemList = ArrayList<WordStudyPlanDayEntity>()
    private val mAdapter by lazy {
        SuWordStudyPlanDayAdapter()
    }
    private val mViewModel by viewModels<SuWordStudyPlanViewModel>()
    /**
     * Assigned by the generated ARouter injector during initParams. jumpAction checks
     * isInitialized before using it.
     */
    lateinit var mJumpService: IHomeworkWordStudyService

    override fun keepScreenOn(): Boolean = false
    override fun showTopBar(): Boolean = true

    override fun initParams() {
        super.initParams()
        // This must run before any jump, because it is what fills mJumpService.
        ARouter.getInstance().inject(this)
        mMessageId = intent.getIntExtra("msg_id", -1)
        mPlanId = intent.getIntExtra("plan_id", -1)
        mPlanTitle = intent.getStringExtra("plan_title") ?: ""
        // A missing plan_type extra defaults to 2 before conversion with toWordStudyType.
        mPlanType = intent.getIntExtra("plan_type", 2).toWordStudyType()
    }

    override fun initView() {
        super.initView()
        // The loading state stays until handleData calls showContent, or until the observer calls
        // showError on failure.
        showLoading()

        setTopBarTitle(mPlanTitle)
        // Only the automatic, preference-gated variant runs here. The instruction icon below
        // forces the dialog with noLimit.
        showGuidanceDialog()

        useRightIconToolbar(R.drawable.su_icon_word_study_plan_config) {
            showConfigDialog()
        }

        mBinding.apply {
            dayListRv.adapter = mAdapter
            dayListRv.layoutManager = LinearLayoutManager(this@SuWordStudyPlanDetailActivity)
            dayListRv.addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))

            // Teacher plans show the whole-test button and hide the third day-step label. Other
            // plan types do the opposite.
            startTestBtn.visibility = if (mPlanType == WordStudyPlanType.Teacher) View.VISIBLE else View.GONE
            dayStep3Tv.visibility = if(mPlanType == WordStudyPlanType.Teacher) View.GONE else View.VISIBLE

            wordListRoot.onClick {
                SuWordStudyPlanWordListActivity.startActivity(this@SuWordStudyPlanDetailActivity, mPlanId)
            }

            startTestBtn.onClick {
                checkTestResource()
            }

            dayListInstructionIv.onClick {
                showGuidanceDialog(true)
            }

            // Both views open the all-day page with hasSelect and hasSpell as they are at click
            // time.
            multipleClickEvents(continueStudyBtn, showAllDayTv) {
                SuWordStudyPlanAllDayActivity.startActivity(this@SuWordStudyPlanDetailActivity, mPlanId, hasSelect, hasSpell)
            }
        }
    }

    /**
     * 展示指导弹窗
     * @param noLimit 展示时不限制次数
     */
    private fun showGuidanceDialog(noLimit: Boolean = false) {
        // noLimit bypasses the preference. After any showing the preference is set to false, so
        // later automatic calls show nothing.
        if (noLimit || SharedPreferenceStorage.wsPlanDetail) {
            val showType = if (mPlanType == WordStudyPlanType.Teacher) {
                WordStudyGuidanceAndPromptsDialog.WordStudyGuidanceType.PlanDetailTeacher
            } else {
                WordStudyGuidanceAndPromptsDialog.WordStudyGuidanceType.PlanDetailStudent
            }
            WordStudyGuidanceAndPromptsDialog.showDialog(supportFragmentManager, showType)
            SharedPreferenceStorage.wsPlanDetail = false
        }
    }

    private fun showConfigDialog() {
        // The lambda is the dialog's confirm callback. It uploads the config and only reports
        // failures; a success has no visible effect here.
        if (mConfigDialog == null) {
            mConfigDialog = WordStudyPracticeConfigDialog.showDialog(supportFragmentManager) {
                mViewModel.uploadWordStudyPracticeConfig()
                    .observe(this) { result ->
                        result.fail {
                            // Failures with errorType 2 stay silent. Any other failure shows the
                            // network-check toast.
                            if (it.errorType != 2) {
                                R.string.base_str_check_net.toast()
                            }
                        }
                    }
            }
        } else {
            mConfigDialog?.show(supportFragmentManager)
        }
    }

    override fun initData() {
        super.initData()
        // Registered once. Every fetch started from onResume delivers its result to this observer.
        mViewModel.planDetail.observe(this) {
            it.success {
                this.handleData(it)
            }
            it.fail {
                showError()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means that coming back from a practice or list page shows
        // updated progress.
        mViewModel.fetchWordStudyPlanDetail(mPlanId, mPlanType, mMessageId)
    }

    private fun handleData(entity: WordStudyPlanDetailEntity) {
        val totalCountText = String.format(getString(R.string.su_word_study_word_count), entity.passed_word_count, entity.total_word_count)
        // Multiplying by 100f before dividing keeps the fraction, and toInt then truncates it. For
        // example, 37 passed of 120 gives 30.83, which becomes 30.
        val totalCountProgress = ((entity.passed_word_count * 100f) / entity.total_word_count).toInt()
        val selectCountText = String.format(getString(R.string.su_word_study_word_count), entity.known_word_count, entity.total_word_count)
        val selectCountProgress = ((entity.known_word_count * 100f) / entity.total_word_count).toInt()
        val spellCountText = String.format(getString(R.string.su_word_study_word_count), entity.spelled_word_count, entity.total_word_count)
        val spellCountProgress = ((entity.spelled_word_count * 100f) / entity.total_word_count).toInt()
        // finish_mode 1 enables both sections, 2 only word selection and 3 only spelling. Any
        // other value hides both.
        hasSelect = entity.finish_mode == 1 || entity.finish_mode == 2
        hasSpell = entity.finish_mode == 1 || entity.finish_mode == 3

        mBinding.wordBookCountTv.text = totalCountText
        mBinding.wordBookPb.progress = totalCountProgress
        mBinding.wordSelectTitle.visibility = if (hasSelect) View.VISIBLE else View.GONE
        mBinding.wordSelectCountTv.visibility = if (hasSelect) View.VISIBLE else View.GONE
        mBinding.wordSelectPb.visibility = if (hasSelect) View.VISIBLE else View.GONE
        mBinding.wordSelectCountTv.text = selectCountText
        mBinding.wordSelectPb.progress = selectCountProgress
        mBinding.wordSpellTitle.visibility = if (hasSpell) View.VISIBLE else View.GONE
        mBinding.wordSpellCountTv.visibility = if (hasSpell) View.VISIBLE else View.GONE
        mBinding.wordSpellPb.visibility = if (hasSpell) View.VISIBLE else View.GONE
        mBinding.wordSpellCountTv.text = spellCountText
        mBinding.wordSpellPb.progress = spellCountProgress

        mBinding.planRemainDayTv.text = planDaysRemainTip(entity)
        // The end time appears only for Teacher plans with a non-blank closing_at.
        mBinding.planEndTimeTv.visibility =
            if (mPlanType == WordStudyPlanType.Teacher && !entity.closing_at.isNullOrBlank()) View.VISIBLE
            else View.GONE
        mBinding.planEndTimeTv.text = entity.closing_at ?: ""
        val startTestText = getString(
            if (entity.is_tested != 1) {
                R.string.su_word_study_plan_start_test
            } else {
                R.string.su_word_study_plan_test_result
            }
        )
        mBinding.startTestBtn.text = startTestText
        // A plan that is not expired gets the red background. An expired plan is gray when
        // aborted, red when already tested and gray otherwise. The aborted check comes before the
        // tested check, so an expired, aborted and tested plan is gray.
        val startTestBg = when {
            entity.is_expired != 1 -> {
                R.drawable.su_bg_word_study_shape_radius_24_solid_red_gradient
            }
            entity.is_aborted == 1 -> {
                R.drawable.bus_bg_shape_radius_full_solid_gray
            }
            entity.is_tested == 1 -> {
                R.drawable.su_bg_word_study_shape_radius_24_solid_red_gradient
            }
            else -> {
                R.drawable.bus_bg_shape_radius_full_solid_gray
            }
        }
        mBinding.startTestBtn.setBackgroundResource(startTestBg)

        val dayAllCompletedText = getString(
            if (entity.is_finished == 1) {
                R.string.su_word_study_plan_day_all_completed_tip
            } else {
                R.string.su_word_study_plan_day_today_completed_tip
            }
        )
        mBinding.dayAllCompletedTipTv.text = dayAllCompletedText

        mItemList.clear()
        // A null task_items yields an empty list, which shows the all-completed block.
        val itemList = entity.task_items?.map {
            WordStudyPlanDayEntity(
                it.task_id,
                it.task_name,
                it.is_today == 1,
                false,
                hasSelected = hasSelect,
                hasSpell = hasSpell,
                passedWordCount = it.passed_word_count,
                totalWordCount = it.total_word_count,
                graspWordCount = it.grasp_word_count
            )
        } ?: emptyList()
        mItemList.addAll(itemList)
        // Visibility is decided before the wrong-word entry is appended, so that entry alone does
        // not count as a day for the empty state.
        mBinding.dayAllCompletedRoot.visibility = if (mItemList.isEmpty()) View.VISIBLE else View.GONE
        mBinding.showAllDayTv.visibility = if (mItemList.isEmpty()) View.GONE else View.VISIBLE

        // The wrong-word entry goes last and carries only isWrong plus the two mode flags.
        if (entity.has_wrong == 1) {
            mItemList.add(
                WordStudyPlanDayEntity(
                    isWrong = true,
                    hasSelected = hasSelect,
                    hasSpell = hasSpell
                )
            )
        }
        mAdapter.setList(mItemList)
        // This runs after every load, because hasSelect and hasSpell can change between results.
        updateAdapterParams()

        showContent(mBinding.root)

        // 刷新计划列表页面
        refreshPlanList(entity)
    }

    /**
     * 剩余天数
     */
    private fun planDaysRemainTip(entity: WordStudyPlanDetailEntity): CharSequence {
        // Teacher plans that are not yet tested pick the tip by remain_days: above 0 gives the
        // remaining-days tip, exactly 0 the test-start tip. Below 0, the tip is the test-remaining
        // text unless the plan is expired, which gives the finished text. A tested teacher plan
        // always uses the finished text. Other plans map above 0, exactly 0 and below 0 to
        // remaining, today and expired.
        val tipRes = if (mPlanType == WordStudyPlanType.Teacher) {
            if (entity.is_tested != 1) {
                if (entity.remain_days > 0) R.string.su_word_study_plan_homework_remain_day
                else if (entity.remain_days == 0) R.string.su_word_study_plan_homework_test_start
                else if (entity.is_expired != 1) R.string.su_word_study_plan_homework_test_remain
                else R.string.su_word_study_plan_homework_finished
            } else {
                R.string.su_word_study_plan_homework_finished
            }
        } else {
            if (entity.remain_days > 0) {
                R.string.su_word_study_plan_remain_day
            } else if (entity.remain_days == 0) {
                R.string.su_word_study_plan_remain_today
            } else {
                R.string.su_word_study_plan_expired
            }
        }
        // Teacher plans show remain_days while it is positive and exam_remain_days otherwise. For
        // example, remain_days -1 with exam_remain_days 3 inserts 3.
        val replaceNumber = if (mPlanType == WordStudyPlanType.Teacher) {
            if (entity.remain_days > 0) entity.remain_days else entity.exam_remain_days
        } else {
            entity.remain_days
        }
        // When the chosen string has no placeholder, String.format ignores the extra argument.
        val text = String.format(getString(tipRes), replaceNumber)

        // Only the first run of digits is enlarged to 32sp. Text without digits is returned as a
        // plain string.
        val matcher = Pattern.compile("\\d+").matcher(text)
        return if (matcher.find()) {
            val stringBuilder = SpannableString(text)
            stringBuilder.setSpan(AbsoluteSizeSpan(sp2pxInt(32f)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder
        } else {
            text
        }
    }

    private fun updateAdapterParams() {
        // The adapter's item clicks are routed through checkEmendAvailable, so emend items are
        // checked with the server before jumping.
        mAdapter.setClickParams(this, mPlanId, hasSelect, hasSpell) { jumpParams, extraParams ->
            checkEmendAvailable(jumpParams, extraParams)
        }
    }

    /**
     * 当计划详情发生变更后，通知计划列表页面刷新
     */
    private fun refreshPlanList(entity: WordStudyPlanDetailEntity) {
        // The first load only stores the entity. Later loads post the list-refresh event when the
        // new entity is not equal to the previous one under its equals.
        if (mLastEntity != null && mLastEntity != entity) {
            LiveEventBus.get("su_msg_key_fresh_word_study_plan_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
        }
        mLastEntity = entity
    }

    /**
     * 检查订正可用性
     */
    private fun checkEmendAvailable(jumpParams: HwCommonJumpParams, extraParams: ExtraJumpParams) {
        // Only the Emend study type needs the availability request, keyed by plan and question
        // type. Every other type jumps directly.
        if (extraParams.studyType == IHomeworkWordStudyService.StudyType.Emend) {
            mViewModel.fetchWordStudyEmendAvailable(mPlanId, jumpParams.questionType).observe(this) {
                it.success {
                    jumpAction(jumpParams, extraParams)
                }
                it.fail {
                    if (it.errorType != 2) {
                        R.string.common_str_check_net.toast()
                    }
                }
            }
        } else {
            jumpAction(jumpParams, extraParams)
        }
    }

    /* 整卷测试 */
    private fun checkTestResource() {
        // The whole-paper test first fetches the resource and downloads it into a directory
        // derived from its resource_type. It opens the test only in the completion callback, after
        // the download task finishes.
        mViewModel.fetchWordStudyTestResource(mPlanId).observe(this) {
            it.success { data ->
                HomeWorkResourceTask(this@SuWordStudyPlanDetailActivity, { resource ->
                    HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_BASE_PATH(HwPathUtils.translateTextbookDir(resource.resource_type))
                }).start(listOf(data.resource.resource)) {
                    jumpToSpecificPage(data)
                }
            }
            it.fail {
                if (it.errorType != 2) {
                    R.string.base_str_check_net.toast()
                }
            }
        }
    }

    private fun jumpToSpecificPage(entity: WordStudyTestResourceEntity) {
        val resourceDetail = entity.resource.resource
        // canSubmitAnswer requires a plan that is not expired, and either no limit or a
        // limit_number above 0. For example, is_expired 0, has_limit 1 and limit_number 0 give
        // false.
        val jumpParams = HwCommonJumpParams(
            entity.homework_id,
            resourceDetail.resource_code,
            resourceDetail.resource_id,
            entity.topic_id,
            entity.is_expired == 1,
            entity.completed == 1,
            questionType = resourceDetail.resource_type,
            canSubmitAnswer = entity.is_expired != 1 && (entity.has_limit == 0 || entity.limit_number > 0),
            title = resourceDetail.resource_title
        )
        // The study type is Test, so checkEmendAvailable is not involved on this path.
        val extraParams = ExtraJumpParams(true, mPlanId,
            studyType = IHomeworkWordStudyService.StudyType.Test)
        jumpAction(jumpParams, extraParams)
    }

    private fun jumpAction(jumpParams: HwCommonJumpParams, extraParams: ExtraJumpParams) {
        // When injection did not set the service, a jump does nothing and gives no feedback.
        if (::mJumpService.isInitialized) {
            mJumpService.start(this, jumpParams, extraParams)
        }
    }


}
