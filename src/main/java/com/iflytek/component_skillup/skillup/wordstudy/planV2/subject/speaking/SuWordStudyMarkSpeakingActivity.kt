/*
 * Hosts the speaking step of word-study hard-point marking by putting
 * SuWordStudyMarkSpeakingFragment into the common container and asking the shared
 * SuWordStudyPlanViewModel for the speaking word list. Launch extras are copied into fields in
 * initParams, and initData relies on them when it passes the plan, word and task ids to the view
 * model before fetching. The toolbar return button and system back both go through one
 * confirmation path. A guidance dialog appears once per stored flag, or on demand from the toolbar
 * icon.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.subject.speaking

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordListType
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyGuidanceAndPromptsDialog
import com.iflytek.component_skillup.skillup.wordstudy.toWordListType
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.inTransaction

class SuWordStudyMarkSpeakingActivity : BaseActivity() {

    companion object {
        const val PLAN_ID = "plan_id"
        const val TASK_ID = "task_id"
        const val WORD_ID = "word_id"
        const val ONLY_UNCONFIDENT = "only_unconfident"
        const val LIST_TYPE = "list_type"
        const val NEED_BACK_TIP = "need_back_tip"
        const val WITH_SAVE_TIP = "with_save_tip"

        fun startActivity(
            activity: Activity,
            planId: Int,
            listType: Int? = null,
            taskId: Int = -1,
            wordId: Int = -1,
            onlyUnconfident: Boolean = false,
            needBackTip: Boolean = true,
            withSaveTip: Boolean = true
        ) {
            activity.startActivity(Intent(activity, SuWordStudyMarkSpeakingActivity::class.java).apply {
                // listType is an Int?, so it is stored as a boxed value; if it is null,
                // getIntExtra later returns its default of 0.
                putExtra(LIST_TYPE, listType)
                putExtra(PLAN_ID, planId)
                putExtra(TASK_ID, taskId)
                putExtra(WORD_ID, wordId)
                putExtra(ONLY_UNCONFIDENT, onlyUnconfident)
                putExtra(NEED_BACK_TIP, needBackTip)
                putExtra(WITH_SAVE_TIP, withSaveTip)
            })
        }
    }

    private val mBinding by lazy { BusActivityCommonContainerBinding.inflate(layoutInflater) }

    private val mViewModel: SuWordStudyPlanViewModel by viewModels()

    /**
     * Stays null when toWordListType yields no match, and then a null list type is sent to the
     * view model.
     */
    private var mListType: WordListType? = null;
    private var mOnlyUnconfident: Boolean = false
    private var mNeedBackTip: Boolean = true
    private var mWithSaveTip: Boolean = true

    private var mPlanId: Int = -1
    private var mTaskId: Int = -1
    private var mWordId: Int = -1

    override fun initParams() {
        // A missing or null LIST_TYPE extra becomes 0 before conversion.
        mListType = intent.getIntExtra(LIST_TYPE, 0).toWordListType()
        mOnlyUnconfident = intent.getBooleanExtra(ONLY_UNCONFIDENT, false)
        mNeedBackTip = intent.getBooleanExtra(NEED_BACK_TIP, true)
        mWithSaveTip = intent.getBooleanExtra(WITH_SAVE_TIP, true)

        mPlanId = intent.getIntExtra(PLAN_ID, -1)
        mTaskId = intent.getIntExtra(TASK_ID, -1)
        mWordId = intent.getIntExtra(WORD_ID, -1)
    }

    override fun initView() {
        setTopBarTitle(R.string.su_word_study_mark_speaking_title)

        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, SuWordStudyMarkSpeakingFragment.newInstance())
        }

        // 展示引导弹窗
        showGuidanceDialog()

        setReturnClickEvent { onBackPressedAction() }

        useRightIconToolbar(R.drawable.bus_icon_instruction) { showGuidanceDialog(true) }
        // The callback is enabled and tied to this activity's lifecycle, so system back shows the
        // same confirmation as the toolbar return button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressedAction()
        })

        showContent(mBinding.root)
    }

    override fun initData() {
        // Must run before the fetch so the view model knows which plan, word and task the list
        // belongs to.
        mViewModel.setWordStudyWordParams(mPlanId, mWordId, mTaskId)
        fetchWordStudySpeakingWordList()
    }

    /**
     * 获取单词学习口语单词列表
     * */
    fun fetchWordStudySpeakingWordList(onlyUnconfident: Boolean = mOnlyUnconfident) {
        mViewModel.fetchWordStudySpeakingWordList(listType = mListType?.listType, onlyUnconfident = onlyUnconfident)
    }


    /**
     * 跳转单词列表页面
     */
    fun jumpToWordList() {
        // Forwards the launch ids and the stored mOnlyUnconfident, not any override passed to
        // fetchWordStudySpeakingWordList.
        SuWordStudyMSWordListActivity.startActivity(
            activity = this,
            planId = mPlanId,
            listType = mListType?.listType,
            taskId = mTaskId,
            wordId = mWordId,
            onlyUnconfident = mOnlyUnconfident
        )
    }

    /**
     * 展示引导弹窗
     */
    private fun showGuidanceDialog(noLimit: Boolean = false) {
        // wsWordCard works as a show-once flag: it is cleared right after showing. An explicit tap
        // (noLimit = true) shows the dialog regardless and also clears it.
        if (noLimit || SharedPreferenceStorage.wsWordCard) {
            WordStudyGuidanceAndPromptsDialog.showDialog(
                supportFragmentManager, WordStudyGuidanceAndPromptsDialog.WordStudyGuidanceType.WordCard
            )
            SharedPreferenceStorage.wsWordCard = false
        }
    }

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = true

    private fun onBackPressedAction() {
        // With mNeedBackTip false the screen closes at once. Otherwise mWithSaveTip picks the save
        // or no-save message, and only the positive action finishes.
        if (mNeedBackTip) {
            DialogUtils.showMaterialDialog(
                this,
                if (mWithSaveTip) R.string.bus_word_study_quit_halfway_save_tip
                else R.string.bus_word_study_quit_halfway_no_save_tip,
                positiveAction = { finishCurrent() }
            )
        } else finishCurrent()
    }
}
