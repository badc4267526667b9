/*
 * Runs a reading-comprehension exercise on top of the shared reading-comprehension fragment. It
 * takes its jump parameters from the arguments and uses a SkillUpViewModel scoped to the host
 * activity. Passage data arrives through comprehensionProcessing, and its guid is kept for the
 * later upload. Finishing or leaving a passage plays the correctness sound, checks the answers and
 * uploads a practice log. A successful upload enables moving on, and a failed one offers a dialog
 * that resubmits. toResultActivity turns on the feedback flags in the same parameters, opens the
 * result screen and closes this activity.
 */
package com.iflytek.component_homework.normal.subject.skillup.comprehension

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuComprehensionFragment : AbsCommonReadingComprehensionFragment() {
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mGuid = ""
    private lateinit var mViewModel: SkillUpViewModel

    override fun initArguments() {
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // Scoped to requireActivity(), so this fragment shares one view model instance with
        // anything else in the same activity that uses this factory.
        mViewModel = ViewModelProvider(
            requireActivity(), factory
        ).get(SkillUpViewModel::class.java)

        // A missing argument, or one of another type, leaves mParams null; the ids below then fall
        // back to 0 and the code to an empty string.
        mParams = arguments?.getSerializable(PARAMS ) as? HwCommonJumpParams

        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        // observeSticky also delivers the last config that was posted, so a config sent before
        // this fragment existed still reaches CommonHelper.setCheckBox.
        subscribeSpecialConfigMSG()
    }

    /**
     * Returning false means answers are not checked as they are entered; in this class checkAnswer
     * is called from uploadResult.
     */
    override fun checkAnswerNow(): Boolean = false

    /**
     * 监听特殊配置信息
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) { specialConfig ->
                CommonHelper.setCheckBox(this, specialConfig)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry resends the same topic id and resource code to the view model.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }

        // A null success payload shows the error state, and mGuid keeps its previous value.
        mViewModel.comprehensionProcessing.observe(viewLifecycleOwner) {
            it.success?.let { data ->
                mGuid = data.guid
                setNewInstance(data)
            } ?: run {
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success { handleUploadDataSuccess() }
            it.fail {
                // The dialog action calls submit again, which regenerates the upload data and
                // reuses the stored guid and ids.
                showNetErrorDialog({ submit() })
            }
        }

    }


    /**
     * 上传结果
     */
    private fun uploadResult() {
        playWhetherCorrectlySound()
        // checkAnswer runs before submit, so generateUploadResultData builds the payload after the
        // answers have been checked.
        checkAnswer()
        submit()
    }

    internal fun submit() {
        // The outcome comes back through uploadPracticeLogResult, observed in onViewCreated.
        mViewModel.uploadNoSpeakingPracticeLog1(
            mGuid, mResourceId, generateUploadResultData(), mTopicId, mHomeworkId
        )
    }

    /**
     * Finished and unfinished passages both take the same upload path.
     */
    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }


    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    /**
     * 跳转结果页
     */
    override fun toResultActivity() {
        // mParams is changed in place, so these flags travel into the result activity's intent;
        // with null params no result screen opens, but the activity still finishes.
        mParams?.run {
            // 是否支持反馈
            supportFeedback = true
            // 是否显示反馈入口按钮
            showRightTitle = true

            HwSuComprehensionResultActivity.startComprehensionResultAct(requireActivity(), this)
        }
        finishCurrentActivity()
    }

    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
        // mActivityCallback may be null, and in that case only the move-next status changes.
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    override fun isCanRepeat(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go into the arguments bundle under PARAMS, which initArguments reads back.
         */
        fun newInstance(params: HwCommonJumpParams): LazyLoadFragment {
            val fragment = HwSuComprehensionFragment()

            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle

            return fragment
        }

    }

}
