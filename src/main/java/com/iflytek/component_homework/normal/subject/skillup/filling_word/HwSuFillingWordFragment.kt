/*
 * Runs filling-word questions on top of AbsFillingWordFragment and wires them to the
 * activity-scoped SkillUpViewModel. It reads the jump params from its arguments and observes
 * fwPracticeLog to either fill the page or show an error with a retry. After each question it
 * submits a score through uploadNoSpeakingPracticeLog2, and that upload's result leads to
 * showHandledResult or a retry dialog. When the base class reports that all practice is finished,
 * it opens the result activity with feedback enabled and closes the host. A sticky HwSpecialConfig
 * bus message is applied through CommonHelper.setCheckBox.
 */
package com.iflytek.component_homework.normal.subject.skillup.filling_word

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuFillingWordFragment : AbsFillingWordFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The params are kept in arguments, so the Android framework restores them when it
         * recreates the fragment.
         */
        fun newInstance(params: HwCommonJumpParams): HwSuFillingWordFragment =
            HwSuFillingWordFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }

    private lateinit var mViewModel: SkillUpViewModel
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    private var mParams: HwCommonJumpParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using requireActivity() as owner shares the instance whose resources the host activity
        // requested.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideSkillUpViewModelFactory()
        ).get(SkillUpViewModel::class.java)

        // Null arguments or a mismatched type leave mParams null and mResourceCode empty.
        mParams = (arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable(PARAMS, HwCommonJumpParams::class.java)
            } else {
                args.getSerializable(PARAMS) as? HwCommonJumpParams
            }
        } as? HwCommonJumpParams).also {
            mTopicId = it?.topicId.orZero()
            mHomeworkId = it?.homeworkId.orZero()
            mResourceId = it?.resourceId.orZero()
            mResourceCode = it?.resourceCode ?: ""
        }
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription, tied to this
        // fragment's lifecycle.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // A retry reloads with the same topicId and resourceCode the activity used.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        // A success payload fills the page. Otherwise the error goes to debugToast and the error
        // state is shown.
        mViewModel.fwPracticeLog.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                setNewInstance(data)
            } else {
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success { showHandledResult() }
            it.fail {
                // The dialog's action calls submitResult again, which recomputes the score from
                // the current answer.
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
    }

    private fun submitResult() {
        // The score is binary: 5.0 when isAnswerRight() is true, otherwise 0.0.
        val score = if (isAnswerRight()) 5.0 else 0.0
        // The index comes from the base class's mCurrentData, and the guid from mDataWrapper ties
        // the upload to the loaded practice.
        val index = mCurrentData.index
        mViewModel.uploadNoSpeakingPracticeLog2(
            mDataWrapper.guid,
            mResourceId,
            index,
            score,
            getCurrentAnswer(),
            mTopicId,
            mHomeworkId
        )
    }

    override fun finishedAllPractice() {
        // The flag is set on the shared params object before it is passed on. With null params
        // nothing happens and the activity stays open.
        mParams?.let {
            it.supportFeedback = true
            HwSuFillingWordResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun showPageIndex(): Boolean = true

    /**
     * isSkipped is ignored, so skipped questions are also uploaded and scored by isAnswerRight().
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        submitResult()
    }
}
