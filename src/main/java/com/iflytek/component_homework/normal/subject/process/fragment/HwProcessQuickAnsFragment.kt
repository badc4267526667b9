/*
 * Runs one quick-answer speaking exercise inside the homework process screen, with its ids read
 * from the arguments that newInstance writes. The activity-scoped view model supplies the
 * quick-answer log, which lazyInit positions and hands to the base fragment. Each evaluated answer
 * is stored in fields and uploaded through the fragment-scoped view model. The upload result
 * either shows the evaluated view or offers a retry, which resends the stored result. On finish
 * the fragment stops observing the log and asks the activity to move past this resource.
 */
package com.iflytek.component_homework.normal.subject.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.library_business.card.quickans.AbsCommonQuickAnswerFragment
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwProcessQuickAnsFragment : AbsCommonQuickAnswerFragment() {

    private var mResultEntity: EvaluateResultEntity? = null

    private var mQuestionId = 0
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    private var mRecordTime = 0

    private var mGuid = ""

    private var mCurrentAnsweredIndex = 0

    private var isSkippedQuestion = false

    /**
     * Scoped to this fragment, so its upload result lives and dies with this page.
     */
    private val mViewModel: HwProcessViewModel by lazy {
        ViewModelProvider(
            this,
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ).get(HwProcessViewModel::class.java)
    }

    /**
     * Scoped to the activity and shared with it; only the quick-answer log is read from here.
     */
    private val mActivityViewModel: HwProcessViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ).get(HwProcessViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings and zeros.
        mGuid = (arguments?.getString("guid") ?: "")
        mTopicId = (arguments?.getInt("topic_id") ?: 0)
        mHomeworkId = (arguments?.getInt("homework_id") ?: 0)
        mResourceId = (arguments?.getInt("resource_id") ?: 0)
        mResourceCode = (arguments?.getString("resource_code") ?: "")
        mCurrentAnsweredIndex = (arguments?.getInt("current_index") ?: 0)
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }




    private fun subscribeSpecialConfigMSG() {
        // Sticky observation delivers the last posted config even if it was posted before this
        // fragment subscribed.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) { specialConfig ->
                CommonHelper.setCheckBox(this, specialConfig)
                // supportAudioSpeedAdjustment returns false here, so the speed control is hidden
                // whatever speech_speed holds.
                showSpeechSpeed(supportAudioSpeedAdjustment() && specialConfig.speech_speed == 1)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Shows the evaluated view only when a result has been stored by
                // handleEvaluatedResult.
                mResultEntity?.let { showEvaluatedView(it, true, true) }
            }
            it.fail {
                // Retry calls submit again, which resends the same stored result and ids.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun showLoadingPage(): Boolean {
        return false
    }

    override fun lazyInit() {
        super.lazyInit()
        mActivityViewModel.quickAnswerLog.observe(viewLifecycleOwner) {
            it?.apply {
                this.success?.apply {
                    // The index set on the log is one below the argument, so a current_index of 3
                    // positions the log at 2.
                    this.currentIndex = mCurrentAnsweredIndex - 1
                    setNewInstance(this)
                }?:run {
                    showError()
                }
            }
        }
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)
        // These fields must be set before submit, because submit and any later retry read them
        // rather than the arguments of this call.
        isSkippedQuestion = isSkipped //是否跳过
        mResultEntity = evaluateResult
        // The question id is captured now so a retry uploads against the same question even if the
        // current data changes.
        mQuestionId = mCurrentData.id
        mRecordTime = recordDuration
        submit()
    }

    /**
     * 统一上传和网络错误重试
     */
    private fun submit() {
        mResultEntity?.apply {
            // A null or blank path sends no local file, leaving only the remote URLs in the
            // upload.
            val mp3File = if (mp3Path.isNullOrBlank()) null else File(mp3Path!!)
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = mQuestionId,
                evaluatedResult = evaluatedOriginResult,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = renderedText,
                score = totalScore,
                guid = mGuid.checkGUID(),
                recordTime = mRecordTime,
                mp3File = mp3File,
                category = category,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun handleFinish() {
        // Dropping the observers first keeps a later log emission from reinitialising this page
        // while the activity moves on.
        mActivityViewModel.quickAnswerLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.nextResource(mResourceId)
    }

    override fun recordFileParenPath(): String {
        // Recordings go under a path built from the user code, the quick_answer segment and this
        // resource's code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "quick_answer",
            mResourceCode
        )
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    companion object {
        /**
         * Keys written here must match those read in onCreate; a mismatch silently yields the
         * defaults.
         */
        fun newInstance(
            topicId: Int,
            homeworkId: Int,
            resourceId: Int,
            resourceCode: String,
            guid: String,
            currentIndex: Int
        ): HwProcessQuickAnsFragment {
            val fragment = HwProcessQuickAnsFragment()
            val bundle = Bundle()
            bundle.putString("guid", guid)
            bundle.putInt("topic_id", topicId)
            bundle.putInt("homework_id", homeworkId)
            bundle.putInt("resource_id", resourceId)
            bundle.putString("resource_code", resourceCode)
            bundle.putInt("current_index", currentIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
