/*
 * Runs a sentence follow-reading practice screen, feeding practice data into the base
 * sentence-following flow and uploading each scored recording. Arguments fill the ids, and an
 * activity-scoped SkillUpViewModel supplies the data. onActivityCreated observes the practice log,
 * which stores mGuid and hands the data to the base class, and also observes the upload result.
 * handleEvaluatedResult keeps the result and duration, then calls submit, which sends them along
 * with mGuid. A sticky special-config event sets the checkboxes and the speech-speed control.
 * After the last item, the result activity opens and this one finishes.
 */
package com.iflytek.component_homework.normal.subject.skillup.shadowfollow

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.sentencefollowing.AbsSentenceFollowingFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 *  AI专练 - 句子随读
 */
internal class HwSuShadowFollowFragment : AbsSentenceFollowingFragment() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable under PARAMS, and initArguments reads them back
         * under the same key.
         */
        fun newInstance(params: HwCommonJumpParams) =
            HwSuShadowFollowFragment().apply {
                this.arguments = bundleOf(PARAMS to params)
            }

    }

    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mTopicId = 0

    private lateinit var mViewModel: SkillUpViewModel
    private var mGuid: String = ""
    private var mResourceCode = ""
    private var mRecordTime: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription, so a late-created
        // fragment still gets its settings.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) { config ->
                CommonHelper.setCheckBox(this, config)
                // The speed control shows only when the base class supports speed adjustment and
                // the config's speech_speed is exactly 1.
                showSpeechSpeed(supportAudioSpeedAdjustment() && config.speech_speed == 1)
            }
    }

    override fun initArguments() {
        // If the argument is missing or is not HwCommonJumpParams, the ids stay 0 and the resource
        // code stays empty.
        arguments?.getSerializable(PARAMS)?.let { serialize ->
            mParams = serialize as? HwCommonJumpParams
            mParams?.let {
                mHomeworkId = it.homeworkId
                mResourceCode = it.resourceCode
                mResourceId = it.resourceId
                mTopicId = it.topicId
            }
        }
        // Scoping the view model to the activity shares one instance with the host and its other
        // fragments, so the data survives fragment recreation.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideSkillUpViewModelFactory()
        ).get(SkillUpViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coverBackPressEvent()
        // A retry re-requests the resource using the same topic id and resource code.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode) }
        // On success the guid is saved, because every later upload sends it; a missing payload
        // shows a debug toast and the error view.
        mViewModel.shadowFollowPracticeLog.observe(viewLifecycleOwner) {
            val shadowFollow = it.success
            if (shadowFollow != null) {
                mGuid = shadowFollow.guid
                setNewInstance(shadowFollow)
            } else {
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // On success, the stored result is rendered and reported as submitted. On failure, the
            // dialog calls submit again with that same stored result.
            it.success {
                mResultEntity?.let { result ->
                    showEvaluatedView(result, true)
                    practiceDataSubmitSuccess(result)
                }
            }
            it.fail { showNetErrorDialog(::submit) }
        }

    }

    /**
     * Recordings go into a folder keyed by user code and resource code.
     */
    override fun recordFileParenPath(): String = HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
        SharedPreferenceStorage.userCode, "sentence_following", mResourceCode
    )

    /**
     * The params are changed before they reach the result activity. Nothing happens when mParams
     * is null.
     */
    override fun setLastNextItemClickEvent(): () -> Unit = {
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwSuShadowFollowResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    /**
     * Keeps the last evaluation so that a failed upload can be retried without recording again.
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Does nothing until a result exists. The resource id falls back to 0 when there are no
     * params, and the mp3 file is attached only when mp3Path is not blank.
     */
    internal fun submit() {
        mResultEntity?.apply {
            val studyReport = StudyReportHelper.studyReport(this)
            val evaluatedXmlResult = this
            mViewModel.uploadSpeakingPracticeLog(
                mParams?.resourceId ?: 0,
                mCurrentData.index,
                evaluatedXmlResult.evaluatedOriginResult,
                evaluatedXmlResult.mp3Url,
                evaluatedXmlResult.xmlUrl,
                evaluatedXmlResult.renderedText,
                evaluatedXmlResult.totalScore,
                mGuid,
                mRecordTime,
                if (!mp3Path.isNullOrBlank()) File(mp3Path!!) else null,
                evaluatedXmlResult.category,
                evaluatedXmlResult.accuracyScore,
                evaluatedXmlResult.fluencyScore,
                evaluatedXmlResult.integrityScore,
                studyReport,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }
}
