/*
 * Runs a textbook reading-comprehension practice screen: launch params travel in the arguments
 * bundle, are unpacked in onCreate, and drive a load request on the activity-scoped
 * TextbookViewModel once the view exists. Loaded data supplies the guid and the content shown by
 * the base card. Answering, whether the passage is finished or not, plays a sound, checks the
 * answer and uploads a practice log tagged with that guid. A successful upload unlocks moving on,
 * and a failed one offers a retry dialog that resubmits. toResultActivity hands the same params,
 * with the feedback and right-title flags set, to the result page.
 */
package com.iflytek.component_homework.normal.subject.textbook.comprehension

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbReadingComprehensionFragment : AbsCommonReadingComprehensionFragment() {

    /**
     * Null when the arguments lack params or hold another type; the ids below then fall back to 0
     * and the code to an empty string.
     */
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private lateinit var mViewModel: TextbookViewModel
    /**
     * Set by each successful load; stays empty if submit runs before any data has arrived.
     */
    private var mGuid: String = ""

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: HwCommonJumpParams): HwTbReadingComprehensionFragment {
            return HwTbReadingComprehensionFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(PARAMS, params)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so fragments in the same activity share one instance and
        // its LiveData.
        mViewModel =
            ViewModelProvider(
                requireActivity(),
                HwInjectUtils.provideTextbookViewModelFactory()
            ).get(TextbookViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry repeats the same load request that ends onViewCreated.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
        // An emission without success data shows the error view instead of content, and mGuid
        // keeps its old value.
        mViewModel.comprehensionProcessing.observe(viewLifecycleOwner) {
            it.success?.let { result ->
                mGuid = result.guid
                setNewInstance(result)
            } ?: run {
                showError()
            }
        }
        // A failed upload opens a dialog whose action calls submit again, resending the current
        // guid, question index and generated result.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                handleUploadDataSuccess()
            }

            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        })
        // Requests the data that the comprehensionProcessing observer above turns into content or
        // an error.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    /**
     * Both base upload callbacks end here, so finished and unfinished passages upload the same
     * way: sound, then answer check, then upload.
     */
    private fun uploadResult() {
        playWhetherCorrectlySound()
        checkAnswer()
        submit()
    }

    private fun submit() {
        mViewModel.uploadPracticeLogWithJson(
            guid = mGuid,
            resourceId = mResourceId,
            questionId = mCurrentData.index,
            result = generateUploadResultData(),
            topicId = mTopicId,
            homeworkId = mHomeworkId
        )
    }

    override fun toResultActivity() {
        // Does nothing when no params were passed, leaving the user on this screen.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwTbReadingComprehensionResultActivity.startActivity(mActivity, it)
            finishCurrentActivity()
        }
    }

    override fun checkAnswerNow(): Boolean {
        return false
    }

    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
    }

    override fun isCanRepeat(): Boolean {
        return true
    }

    /**
     * Sticky observation bound to the fragment's lifecycle delivers the last posted config even if
     * it was sent before this subscription.
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(
                this
            ) { config ->
                CommonHelper.setCheckBox(this, config)
            }
    }
}
