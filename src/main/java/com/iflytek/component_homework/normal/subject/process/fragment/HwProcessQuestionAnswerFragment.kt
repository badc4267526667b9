/*
 * A question-and-answer practice page for the homework process screen. It reads its ids from the
 * argument bundle and fills its cards from a practice log held by the activity-scoped view model.
 * Each evaluated recording is submitted through the fragment-scoped view model, and the upload
 * result either advances with next() or offers a retry that calls submit again. When all
 * processing is done, it stops observing the shared log and asks the host HwProcessActivity to
 * move on from the current resource.
 */
package com.iflytek.component_homework.normal.subject.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.subject.skillup.QuestionAnswerStatusData
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwProcessQuestionAnswerFragment : AbsCommonQuestionAnswerFragment() {

    /**
     * Holds the latest evaluation so a retry can resend the same data; while it is null, submit
     * does nothing.
     */
    private var mEntity: EvaluateResultEntity? = null
    private var mQuestionId = 0
    private var mRecordTime = 0
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    /**
     * lazyInit stores one less than this as currentIndex, so an argument of 3 becomes 2.
     */
    private var mCurrentAnsweredIndex = 0
    private var mGuid: String = ""
    private var mResourceCode: String = ""

    /**
     * Scoped to this fragment, so upload results observed here belong to this page only.
     */
    private val mViewModel: HwProcessViewModel by lazy {
        val factory = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(this, factory).get(HwProcessViewModel::class.java)
    }
    /**
     * Same view model class but scoped to the activity, which supplies the shared practice log.
     */
    private val mActivityViewModel: HwProcessViewModel by lazy {
        val factory = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(requireActivity(), factory).get(HwProcessViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle falls back to "" for strings and 0 for ints.
        mGuid = arguments?.getString("guid") ?: ""
        mTopicId = arguments?.getInt("topic_id") ?: 0
        mHomeworkId = arguments?.getInt("homework_id") ?: 0
        mResourceId = arguments?.getInt("resource_id") ?: 0
        mResourceCode = arguments?.getString("resource_code") ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus
            .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                // The sticky observer also receives the last config posted before this fragment
                // subscribed.
                CommonHelper.setCheckBox(this, it!!)
                // This class returns false from supportAudioSpeedAdjustment, so the speed control
                // is always hidden here, whatever speech_speed is.
                showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView(false)
        subscribeSpecialConfigMSG()
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            // A result delivered while the page is started but not resumed is dropped and triggers
            // neither next() nor the dialog.
            if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@Observer
            }

            it.success {
                next()
            }

            it.fail {
                // Retrying calls submit again, which resends the stored mEntity with the same
                // question id and record time.
                showNetErrorDialog({ submit() })
            }
        })
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun lazyInit() {
        super.lazyInit()
        mActivityViewModel.questionAnswerPracticeLog.observe(viewLifecycleOwner, Observer { data ->
            data?.apply {
                success?.apply {
                    // Applied to the loaded wrapper before handleResult passes it to
                    // setNewInstance.
                    currentIndex = mCurrentAnsweredIndex - 1
                    handleResult(this)
                } ?: run {
                    LogFactory.i(TAG, "init page fatal error:${data.error}")
                    showError()
                }
            }
        })
    }

    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        // Values from the loaded data replace those from the arguments and are later used by
        // recordFileParenPath and nextResource.
        mResourceId = successData.resourceId
        mResourceCode = successData.resourceCode
    }

    override fun allProcessingDown() {
        // Removing the observer first means the shared log can no longer repopulate this page
        // after it hands control back to the activity.
        mActivityViewModel.questionAnswerPracticeLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.nextResource(mResourceId)
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int,
        isSkipped: Boolean
    ) {
        mEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId
        // Uploads immediately; the outcome comes back through uploadPracticeLogResult.
        submit()
    }

    /**
     * 提交录音评测
     */
    internal fun submit() {
        mEntity?.apply {
            // A null or blank local path sends no file, and only the URLs and scores are uploaded.
            val voiceFile = if (mp3Path.isNullOrBlank()) {
                null
            } else {
                File(mp3Path)
            }
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = mQuestionId,
                evaluatedResult = this.evaluatedOriginResult,
                mp3Url = this.mp3Url,
                xmlUrl = this.xmlUrl,
                evaluatedHtml = "",
                score = this.totalScore,
                guid = mGuid.checkGUID(),
                recordTime = mRecordTime,
                mp3File = voiceFile,
                category = this.category,
                accuracyScore = this.accuracyScore,
                fluencyScore = this.fluencyScore,
                integrityScore = this.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    companion object {
        fun newInstance(
            topicId: Int,
            homeworkId: Int,
            resourceId: Int,
            resourceCode: String,
            guid: String,
            currentIndex: Int
        ): HwProcessQuestionAnswerFragment {
            // Ids travel in the argument bundle under the same keys that onCreate reads back.
            return HwProcessQuestionAnswerFragment().apply {
                arguments = Bundle().apply {
                    putString("guid", guid)
                    putInt("topic_id", topicId)
                    putInt("homework_id", homeworkId)
                    putInt("resource_id", resourceId)
                    putString("resource_code", resourceCode)
                    putInt("current_index", currentIndex)
                }
            }
        }
    }

    override fun recordFileParenPath(): String {
        // The record folder is keyed by user code, the "qa" segment and the resource code, which
        // handleResult may have replaced.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "qa", mResourceCode)
    }

    /**
     * Turns off the speech speed control in subscribeSpecialConfigMSG.
     */
    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }
}
