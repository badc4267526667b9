/*
 * Runs one Eiken cloze practice session. It reads jump parameters from its arguments and gets
 * question data from an activity-scoped EikenRwlViewModel. Each finished answer is sent through a
 * fragment-scoped SubjectViewModel. When the practice log arrives, it sets the session guid and
 * the question content. A finished item plays a sound, checks the answer and uploads it. A
 * successful upload moves to the next item, and a failed one shows a dialog that resends it. At
 * the end, toResultActivity opens the result page with the same parameters and closes the current
 * activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.cloze_test

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.cloze_test.AbsCommonClozeTestFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenClozeTestFragment : AbsCommonClozeTestFragment() {
    /**
     * Empty until the first successful practice log arrives. submitResult sends whatever value it
     * holds at that moment.
     */
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

        // Scoped to the activity, so this instance and its LiveData are shared with any other
        // requester in the same activity and outlive the fragment.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory())
            .get(EikenRwlViewModel::class.java)
        // Scoped to this fragment, so upload results belong to this fragment alone.
        mUploadViewModel = ViewModelProvider(this, HwInjectUtils.provideSubjectViewModelFactory())
            .get(SubjectViewModel::class.java)

        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription. The observer is
        // bound to the fragment's lifecycle.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) { config ->
            CommonHelper.setCheckBox(this, config)
        }
    }

    override fun isCanRepeat() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry pushes the same topic, code and resource id back into the view model.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coverBackPressEvent()
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed. A
        // result without success data shows the error state.
        mViewModel.clozeTestPracticeLog.observe(viewLifecycleOwner) { data ->
            data.success?.apply {
                mGuid = guid.checkGUID()
                setNewInstance(this)
            } ?: showError()
        }
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                handleUploadDataSuccess()
            }
            // The dialog's action calls submitResult again with the current guid and item index.
            result.fail {
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
    }

    /**
     * The sound and the answer check run before the upload, so the learner gets feedback without
     * waiting for the network.
     */
    override fun uploadClozeTestFinishedResult() {
        playWhetherCorrectlySound()
        checkAnswer()
        submitResult()
    }

    override fun checkAnswerNow() = false

    override fun handleUploadDataSuccess() {
        // A correct answer auto-advances, while a wrong one shows the next item. In both cases the
        // right-side view is hidden afterwards.
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    private fun submitResult() {
        // The index comes from mCurrentData, so the upload refers to the item that is showing when
        // this runs, including on a retry.
        mUploadViewModel.uploadPracticeLogWithJson(mGuid, mResourceId, mCurrentData.index,
            generateKawaiUploadResultData(true), mTopicId, mHomeworkId)
    }

    override fun toResultActivity() {
        // If no params were passed, nothing happens and the activity stays open. The params object
        // is changed in place before it is handed to the result page.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwEikenClozeTestResultActivity.startEikenClozeTestResultAct(mActivity as Activity, it)
            finishCurrentActivity()
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go into the arguments Bundle under PARAMS, which is the key onCreate reads
         * back.
         */
        fun newInstance(params: HwCommonJumpParams): HwEikenClozeTestFragment {
            val fragment = HwEikenClozeTestFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

}
