/*
 * Runs one step of a homework flow exercise inside HwProcessActivity. It reads its ids from the
 * bundle that newInstance builds and restores the question list from the activity-scoped view
 * model's flowAnswerLog. Each evaluated answer goes out through the fragment-scoped view model.
 * handleEvaluatedResult caches the result and calls submit; the upload observer then moves to the
 * next question, or to the next part for a skipped question, and offers a retry dialog on failure.
 * handleFinish hands control to the activity so it can open the next resource.
 */
package com.iflytek.component_homework.normal.subject.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.library_business.card.flow.AbsFlowFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class HwProcessFlowFragment : AbsFlowFragment() {

    /**
     * Scoped to this fragment, so its uploadPracticeLogResult belongs to this fragment alone.
     */
    private val mViewModel: HwProcessViewModel by lazy {
        ViewModelProvider(
            this,
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        )[HwProcessViewModel::class.java]
    }

    /**
     * Scoped to the activity, so any owner asking the activity's provider for HwProcessViewModel
     * gets this same instance; flowAnswerLog is read from it.
     */
    private val mActivityViewModel: HwProcessViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            HwProcessViewModelFactory(HwProcessRepository.getInstance())
        )[HwProcessViewModel::class.java]
    }

    /**
     * Last evaluated answer, kept so the retry dialog can call submit again without a new
     * evaluation.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    private var mQuestionId = 0
    private var mRecordTime = 0
    private var mGuid = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mCurrentAnsweredIndex = 0
    private var mResourceId = 0
    private var mResourceCode: String = ""

    /**
     * Chooses whether a successful upload calls goNextPart or goNext.
     */
    private var isSkippedQuestion = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGuid = arguments?.getString("guid") ?: ""
        mTopicId = arguments?.getInt("topic_id") ?: 0
        mHomeworkId =
            arguments?.getInt("homework_id") ?: 0
        mResourceId =
            arguments?.getInt("resource_id") ?: 0
        mResourceCode =
            arguments?.getString("resource_code") ?: ""
        // Position passed in by newInstance; lazyInit uses it to resume.
        mCurrentAnsweredIndex =
            arguments?.getInt("current_index", 0) ?: 0
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showJumpActionView(false)
        // Bound to viewLifecycleOwner, so the observer detaches when the view is destroyed and
        // does not navigate a dead view.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                if (isSkippedQuestion) {
                    goNextPart()
                } else {
                    goNext()
                }
            }
            result.fail {
                showNetErrorDialog(
                    retry = {
                        submit()
                    }
                )
            }
        }
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // All inputs are stored in fields before submit, because submit reads only fields; a retry
        // therefore resends exactly the same answer.
        mResultEntity = evaluateResult
        mQuestionId = currentQuestionId
        mRecordTime = recordDuration
        isSkippedQuestion = isSkipped
        submit()
    }

    fun submit() {
        // Does nothing until an evaluated result has arrived.
        mResultEntity?.apply {
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mQuestionId,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                mGuid.checkGUID(),
                mRecordTime,
                mp3File = mp3Path?.let { if (it.isNotBlank()) File(it) else null },
                category = category,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                studyReport = StudyReportHelper.studyReport(this),
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun lazyInit() {
        mActivityViewModel.flowAnswerLog
            .observe(viewLifecycleOwner) {
                // A null log emission is ignored entirely.
                if (it != null) {
                    it.success?.apply {
                        //处理上一次答题情况
                        currentIndex = mCurrentAnsweredIndex - 1
                        setNewInstance(this)
                    } ?: let {
                        showError()
                    }
                }
            }
    }

    override fun needToolsBar(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun recordFileParenPath(): String {
        return (EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "flow", mResourceCode
        ))
    }

    override fun handleFinish() {
        // The observer is removed first so that a later flowAnswerLog emission cannot reset this
        // fragment's list after it has finished.
        mActivityViewModel.flowAnswerLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.nextResource(mResourceId)
    }

    override fun needShowLoading(): Boolean {
        return false
    }

    companion object {
        fun newInstance(
            topicId: Int,
            homeworkId: Int,
            resourceId: Int,
            resourceCode: String,
            guid: String,
            currentIndex: Int
        ): HwProcessFlowFragment {
            // These keys must match the ones read in onCreate; a mismatched key falls back to 0 or
            // an empty string.
            val args = Bundle()
            args.putString("guid", guid)
            args.putInt("topic_id", topicId)
            args.putInt("homework_id", homeworkId)
            args.putInt("resource_id", resourceId)
            args.putString("resource_code", resourceCode)
            args.putInt("current_index", currentIndex)
            val fragment = HwProcessFlowFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
