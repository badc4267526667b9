/*
 * Runs a question-and-answer speaking practice page in the textbook flow, built on
 * AbsCommonQuestionAnswerFragment. Jump params arrive serialized in the arguments and set the
 * first resource id and code. The practice log loaded through TbQuestionAnswerViewModel then
 * replaces those values and the guid before the card content is shown. Each evaluated answer is
 * cached and uploaded through TbCommonViewModel. A successful upload moves on with next(), while a
 * failed one offers a retry that re-sends the cached answer. The shared rightTitleStatus shows the
 * right title only when the page has been practiced and no answer is in progress.
 */
package com.iflytek.component_textbook.normal.subject.question_answer

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID

class TBQuestionAnswerFragment : AbsCommonQuestionAnswerFragment() {

    companion object {
        /**
         * The params are stored under the "params" key, which onCreate reads back, so the two keys
         * must stay the same.
         */
        fun newInstance(params: TBCommonJumpParams): TBQuestionAnswerFragment {
            val fragment = TBQuestionAnswerFragment()
            val bundle = Bundle()
            bundle.putSerializable("params", params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mQuestionId = 0
    private var mGuid: String = ""

    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0
    private var mIsPracticed: Boolean = false
    private var mIsBeginProcess = false
    private var mParams: TBCommonJumpParams? = null

    /**
     * Both view models are scoped to the host activity, so their LiveData is shared with the
     * activity and any other fragment that uses it.
     */
    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()
    private val mViewModel by activityViewModels<TbQuestionAnswerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.let {
            // API 33 adds the typed getSerializable overload. Older versions use the untyped call
            // with a safe cast, so a missing or mismatched value leaves mParams null and the ids
            // at 0 and "".
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("params", TBCommonJumpParams::class.java)
            } else {
                it.getSerializable("params") as? TBCommonJumpParams
            }
        }
        mParams?.let {
            mResourceId = it.resourceId
            mResourceCode = it.resourceCode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView()
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success { next() }
            // The retry calls submit, which re-sends the cached mEntity. If no answer has been
            // cached yet, the retry uploads nothing.
            it.fail { this.showNetErrorDialog(retry = { submit() }) }
        }
        this.setRetryClick {
            // The error view's retry reloads the practice log with the current ids. After a
            // successful load, those are the ids the server returned.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        mViewModel.questionAnswerPracticeLog.observe(viewLifecycleOwner) {
            it.success?.apply {
                this@TBQuestionAnswerFragment.mIsPracticed = this.isPracticed
                mParams?.let { params ->
                    if (params.customRightTitle) {
                        mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                    } else {
                        mCommonViewModel.rightTitleStatus.value = this.isPracticed
                    }
                } ?: run {
                    mCommonViewModel.rightTitleStatus.value = this.isPracticed
                }
                handleResult(this)
            } ?: kotlin.run {
                // A missing success payload shows the error view, and its retry click reloads the
                // data.
                showError()
            }
        }
    }

    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        // Later uploads and the recording path use these server values, so they replace the values
        // taken from the params.
        mGuid = successData.guid
        mResourceId = successData.resourceId
        mResourceCode = successData.resourceCode
    }

    override fun beginProcessing() {
        this.mIsBeginProcess = true
        // Hides the right title while an answer is in progress. refreshPage brings it back only
        // after mIsBeginProcess is cleared.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun allProcessingDown() {
        // With no params, nothing happens here: no result screen, no reset and no finish.
        mParams?.apply {
            this@TBQuestionAnswerFragment.mIsPracticed = true
            this@TBQuestionAnswerFragment.mIsBeginProcess = false
            this.supportFeedback = true
            // supportFeedback is set on the same params object before it is passed to the result
            // activity.
            TbQuestionAnswerResultActivity.startActivity(mActivity, this)
            resetAllStatus()
            finishCurrentActivity()
        }
    }

    override fun refreshData() {
        super.refreshData()
        mViewModel.setResourceParams(mResourceId, mResourceCode)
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
        submit()
    }

    fun submit() {
        mEntity?.apply {
            mCommonViewModel.uploadCommonExerciseLog(
                guid = mGuid.checkGUID(),
                resourceId = this@TBQuestionAnswerFragment.mResourceId,
                questionId = this@TBQuestionAnswerFragment.mQuestionId,
                mp3Path = this.mp3Path,
                recordDuration = this@TBQuestionAnswerFragment.mRecordTime,
                mp3Url = this.mp3Url,
                xmlUrl = this.xmlUrl,
                accuracyScore = this.accuracyScore,
                fluencyScore = this.fluencyScore,
                integrityScore = this.integrityScore,
                totalScore = this.totalScore,
            )
        }
    }

    override fun recordFileParenPath(): String {
        // The path joins the stored user code, the fixed "question_answer" segment and the
        // resource code, so recordings are grouped by user and resource.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "question_answer",
            mResourceCode
        )
    }

    override fun refreshPage() {
        // Example: with practiced true and processing false, the title shows. After
        // beginProcessing, it stays hidden until allProcessingDown clears the flag.
        mCommonViewModel.rightTitleStatus.value = this.mIsPracticed && !this.mIsBeginProcess
    }

    override fun supportAudioSpeedAdjustment() = true
}
