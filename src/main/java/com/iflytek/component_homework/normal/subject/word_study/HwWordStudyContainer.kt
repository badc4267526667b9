/*
 * Hosts one word-study question set: the companion start method picks between a result screen, a
 * confirmation dialog and launching this activity, passing both parameter objects as intent
 * extras. Once launched, initParams copies those extras into fields, initView chooses a question
 * fragment from the question type and puts it into the common container, and initData hands the
 * same values to the activity-scoped view model. The fields set in initParams are what initView
 * and initData read, so they hold their zero or empty defaults if the extras are absent.
 */
package com.iflytek.component_homework.normal.subject.word_study

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.kawai.EmptyFragment
import com.iflytek.component_homework.normal.subject.word_study.je.inblanks.HwWSJeTranslationInBlanksFragment
import com.iflytek.component_homework.normal.subject.word_study.je.inline.HwWSJeTranslationFragment
import com.iflytek.component_homework.normal.subject.word_study.je.inline.HwWSJeTranslationResultActivity
import com.iflytek.component_homework.normal.subject.word_study.word.select.HwWSWordSelectFragment
import com.iflytek.component_homework.normal.subject.word_study.word.select.HwWSWordSelectResultActivity
import com.iflytek.component_homework.normal.subject.word_study.word.speaking.HwWSWordPracticeFragment
import com.iflytek.component_homework.normal.subject.word_study.word.speaking.HwWSWordPracticeResultActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.inTransaction

/**
 *Desc:单词学习题型各类容器
 **/
class HwWordStudyContainer : BaseActivity() {
    /**
     * Stays null when the extra is missing or has another type; initView then shows the error
     * state instead of any fragment.
     */
    private var mParams: HwCommonJumpParams? = null
    private var mExtraParams: ExtraJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mTopicId = 0
    private var mQuestionType = 0
    private var mResourceCode = ""
    private var mTitle = ""
    /**
     * Practice is used whenever the extra parameters are missing or carry no study type.
     */
    private var mStudyType = IHomeworkWordStudyService.StudyType.Practice
    /**
     * Scoped to this activity by viewModels(), so it lives across configuration changes of the
     * activity.
     */
    private val mViewModel: HwWordStudyViewModel by viewModels()
    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        super.initParams()
        // The safe cast yields null for a wrong or missing extra instead of throwing.
        mExtraParams = intent.getSerializableExtra(EXTRA_PARAMS) as? ExtraJumpParams
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mStudyType = mExtraParams?.studyType ?: IHomeworkWordStudyService.StudyType.Practice
        // Runs only when the params exist; otherwise the ids stay 0 and the strings stay empty.
        mParams?.run {
            mHomeworkId = homeworkId
            mQuestionType = questionType
            mResourceCode = resourceCode
            mResourceId = resourceId
            mTitle = title
            mTopicId = topicId
        }
    }

    override fun initView() {
        mParams?.let {
            // The binding is inflated only on this branch, so mBinding is never read when params
            // are missing.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            setQuestionType(it)
            showContent(mBinding.root)
        } ?: showError()
    }

    private fun setQuestionType(params: HwCommonJumpParams) {
        // For example, type 14 with needTip true gives the in-blanks fragment, while needTip false
        // or null extra params give the inline translation fragment; types other than 1, 14 and 22
        // get an EmptyFragment.
        val fragment: BaseFragment = when (mQuestionType) {
            1 -> HwWSWordPracticeFragment.newInstance(params)
            14 -> {
                if (mExtraParams?.needTip == true) {
                    HwWSJeTranslationInBlanksFragment.newInstance(params, mExtraParams)
                } else {
                    HwWSJeTranslationFragment.newInstance(params, mExtraParams)
                }
            }
            22 -> HwWSWordSelectFragment.newInstance(
                params,
                mExtraParams
            )
            else -> {
                EmptyFragment()
            }
        }
        // Replace rather than add, so the container holds a single question fragment.
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, fragment)
        }
    }

    override fun initData() {
        mViewModel.setExtraJumpParams(mExtraParams)
        // Without params this passes 0 for every id and an empty resource code.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        const val EXTRA_PARAMS = "extra_params"
        const val PARAMS = "params"

        /**
         *
         *@param activity
         *@param entity 进行该组题目的所需的参数
         * @param extraParams 额外参数,判断是测试,练习,订正
         */
        fun start(
            activity: Activity,
            entity: HwCommonJumpParams,
            extraParams: ExtraJumpParams?
        ) {
            // A null extra only shows a debug toast and navigates nowhere.
            if (extraParams == null) {
                debugToast("extraParams is NULL")
                return
            }
            // A set already practiced opens a result screen rather than the questions; an Emend
            // study type goes to the emend result screen whatever the question type.
            if (entity.isPracticed) {
                when (extraParams.studyType) {
                    //如果是订正
                    IHomeworkWordStudyService.StudyType.Emend -> {
                        HwWSTestEmendResultActivity.startActivity(activity, entity, extraParams)
                    }
                    else -> jumpToResult(activity, entity, extraParams)
                }
            } else {
                when (extraParams.studyType) {
                    // A test is launched only from the dialog's positive action; the negative
                    // button starts nothing here.
                    IHomeworkWordStudyService.StudyType.Test -> {
                        DialogUtils.showMaterialDialog(
                            activity,
                            R.string.hw_word_study_test_confirm_tip,
                            positiveText = R.string.bus_str_yes,
                            positiveAction = {
                                startActivity(activity, entity, extraParams)
                            },
                            negativeText = R.string.bus_str_no
                        )
                    }
                    else -> startActivity(activity, entity, extraParams)
                }
            }
        }

        private fun startActivity(
            activity: Activity,
            entity: HwCommonJumpParams,
            extraParams: ExtraJumpParams
        ) {
            // Stored under the same keys that initParams reads back.
            val intent = Intent(activity, HwWordStudyContainer::class.java).apply {
                putExtra(EXTRA_PARAMS, extraParams)
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }

        /*
        *跳转到结果页
        * */
        private fun jumpToResult(
            activity: Activity,
            entity: HwCommonJumpParams,
            extraParams: ExtraJumpParams
        ) {
            // Types other than 1, 14 and 22 fall through without opening any screen; the type 1
            // result screen receives no extra params.
            when (entity.questionType) {
                1 -> {
                    HwWSWordPracticeResultActivity.startActivity(activity, entity)
                }
                14 -> {
                    HwWSJeTranslationResultActivity.startActivity(activity, entity, extraParams)
                }
                22 -> {
                    HwWSWordSelectResultActivity.startActivity(activity, entity, extraParams)
                }
            }
        }
    }
}
