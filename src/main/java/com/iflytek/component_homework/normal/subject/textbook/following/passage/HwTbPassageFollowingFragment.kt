/*
 * Runs a passage shadow-following practice on top of the base shadow-follow fragment, loading
 * practice data through a TextbookViewModel shared with the host activity and uploading each
 * evaluated recording. Launch params travel in the arguments bundle and are copied into fields in
 * onCreate; onViewCreated then attaches observers for the loaded practice log and for the upload
 * result. When the base class hands over an evaluation, handleEvaluatedResult stores it and calls
 * submit. A successful upload opens HwTbPassageFollowingResultActivity with the same params and
 * finishes this screen, while a failed one offers a retry that calls submit again.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.passage

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.shadowfollow.AbsCommonPassageShadowFollowFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwTbPassageFollowingFragment : AbsCommonPassageShadowFollowFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The params are stored under PARAMS and read back in onCreate; a fragment built without
         * them runs with zero ids and an empty resource code.
         */
        fun newInstance(params: HwCommonJumpParams) = HwTbPassageFollowingFragment().apply {
            arguments = bundleOf(PARAMS to params)
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private var mResultEntity: EvaluateResultEntity? = null
    private lateinit var mViewModel: TextbookViewModel
    private var mResourceId = 0
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceCode = ""
    private var mRecordTime = 0
    /**
     * Taken from the loaded practice log, sent with every upload and regenerated from an empty
     * string after a successful one.
     */
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to the activity, so this fragment and the result loading share one ViewModel
        // instance for as long as the activity lives.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(TextbookViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        addResourceBarFlag(36)
    }

    private fun subscribeSpecialConfigMSG() {
        // A sticky observer also receives a config posted before subscription; the speed control
        // shows only when the base class supports speed adjustment and speech_speed is 1.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this) {
            CommonHelper.setCheckBox(this, it)
            showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry reloads by pushing the same four ids from onCreate back into the ViewModel.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }
        mViewModel.shadowFollowPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { result ->
                mGuid = result.guid.checkGUID()
                // Hands the loaded log to the base fragment; without a success the error, if any,
                // is toasted in debug and the error view is shown.
                setNewInstance(result)
            }?: run {
                it.error?.let { error ->
                    error.debugToast()
                }
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                setJumpAction()
                endProcessing()
                // Reported to the base class only when an evaluation was stored.
                mResultEntity?.let { practiceDataSubmitSuccess(it) }
                mParams?.let { params ->
                    params.supportFeedback = true
                    params.showRightTitle = true
                    HwTbPassageFollowingResultActivity.startActivity(requireActivity(), params)
                    finishCurrentActivity()
                }
                // Status is reset and a new guid is made so the next upload is not tied to the
                // previous session.
                resetAllStatus()
                mGuid = "".checkGUID()
            }
            // Retrying calls submit again with the same stored result and record time.
            it.fail { showNetErrorDialog({ submit() }) }
        }
    }

    internal fun submit() {
        // Does nothing until handleEvaluatedResult has stored a result; a null or blank mp3Path
        // sends no file.
        mResultEntity?.run {
            mViewModel.uploadSpeakingPracticeLog(
                    mResourceId,
                    mCurrentData.id,
                    evaluatedOriginResult,
                    mp3Url,
                    xmlUrl,
                    renderedText,
                    totalScore,
                    mGuid,
                    mRecordTime,
                    mp3Path?.takeIf { it.isNotBlank() }?.run{ File(this) },
                    category,
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    StudyReportHelper.studyReport(this),
                    topicId = mTopicId,
                    homeworkId = mHomeworkId
            )
        }
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        // Kept so that a retried submit sends the same duration.
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Records go under a per-user directory keyed by "passage_following" and the resource code.
     */
    override fun recordFileParenPath(): String =
            HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "passage_following", mResourceCode)

}
