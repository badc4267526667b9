/*
 * Runs the narration speaking-practice page: it loads narration cards through the activity-scoped
 * TextbookViewModel and renders them, or shows an error page that has a retry action. When the
 * base fragment hands over an evaluation result, the result is kept and uploaded as a practice
 * log. A successful upload opens HwTbNarrationResultActivity with the jump params and finishes the
 * current activity. A failed upload shows a network error dialog that submits the stored result
 * again. A sticky special-config message decides the checkbox state and whether the speech-speed
 * control is visible.
 */
package com.iflytek.component_homework.normal.subject.textbook.narration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.card.narration.AbsCommonNarrationFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwTbNarrationFragment : AbsCommonNarrationFragment() {

    companion object {
        private const val PARAMS = "params"
        /**
         * Putting the params in the arguments bundle means they are restored along with the
         * fragment when the system recreates it.
         */
        fun newInstance(params: HwCommonJumpParams) = HwTbNarrationFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putSerializable(PARAMS, params)
            }
        }
    }

    override fun supportAudioSpeedAdjustment() = true

    private lateinit var mViewModel: TextbookViewModel
    internal var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0
    private var mResourceCode = ""
    private var mResourceId = 0

    /**
     * The last evaluation and its duration are kept so that submit() can run again from the error
     * dialog without a new recording.
     */
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0
    private var mHomeworkId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the ViewModel is taken from the activity's store, this is the instance the host
        // activity already asked to load data.
        mViewModel = ViewModelProvider(
            this.requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)

        mParams = (arguments?.getSerializable(PARAMS)) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        // combined resource bar flags
        this.addResourceBarFlag(228)
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus
            .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                showSpeechSpeed(supportAudioSpeedAdjustment() && (it?.speech_speed == 1))
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView(true)
        subscribeSpecialConfigMSG()
        // Retry sends the same four ids that the first load used.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }
        mViewModel.narrationProcessing.observe(viewLifecycleOwner) {
            // A null success value is treated as a failure: the error is logged and the error page
            // is shown.
            it.success?.let { data ->
                handleResult(data)
            } ?: also { _ ->
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // The feedback and right-title flags are set on the params object before it is
                // passed to the result screen.
                mParams?.apply {
                    supportFeedback = true
                    showRightTitle = true
                    HwTbNarrationResultActivity.startActivity(requireActivity(), this)
                    finishCurrentActivity()
                }
            }
            result.fail {
                // Retrying goes through submit(), so it uploads the same stored evaluation and
                // duration again.
                showNetErrorDialog({ submit() })
            }
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    private fun handleResult(successData: CommonNarrationCardEntityWrapper) {
        setNewInstance(successData)
        // Once loading has finished, the resource code from the loaded data replaces the one from
        // params, so recordFileParenPath uses it from then on.
        mResourceCode = successData.resourceCode
    }

    override fun handleEvaluatedResult(entity: EvaluateResultEntity, recordDuration: Int) {
        mEntity = entity
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // When there is no evaluation yet, nothing is uploaded.
        val evalEntity = mEntity ?: return
        val path = evalEntity.mp3Path
        // A null or blank mp3Path sends no local file, and only the remote URLs and scores are
        // uploaded.
        val recordFile = if (path.isNullOrBlank()) null else File(path)
        mViewModel.uploadSpeakingPracticeLog(
            resourceId = mResourceId,
            questionId = 1,

            evaluatedResult = evalEntity.evaluatedOriginResult,
            mp3Url = evalEntity.mp3Url,
            xmlUrl = evalEntity.xmlUrl,
            evaluatedHtml = "",

            score = evalEntity.totalScore,
            guid = ("").checkGUID(),
            recordTime = mRecordTime,
            mp3File = recordFile,

            category = evalEntity.category,

            topicId = mTopicId,
            homeworkId = mHomeworkId
        )
    }

    /**
     * Recordings go into a directory built from the user code, the "narration" folder and the
     * current mResourceCode, so the path can change after the data loads.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "narration",
            mResourceCode
        )
    }
}
