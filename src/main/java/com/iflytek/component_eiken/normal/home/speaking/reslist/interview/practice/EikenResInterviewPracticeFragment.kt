/*
 * Runs one interview practice session. It loads the dialog-challenge cards through the shared
 * speaking view model, uploads each evaluated recording, and moves on only after that upload
 * succeeds. initArguments builds the view model and reads the jump params. onViewCreated requests
 * the cards and observes both the card result and the upload result. An evaluation comes in
 * through handleEvaluatedResult and is sent by submitResult. When the session ends, processEnd
 * opens the result screen with the same params and guid.
 */
package com.iflytek.component_eiken.normal.home.speaking.reslist.interview.practice

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.dialogchallenge.AbsCommonDialogChallengeFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class EikenResInterviewPracticeFragment : AbsCommonDialogChallengeFragment() {

    companion object {

        private const val PARAMS = "params"
        /**
         * The params are stored as a Serializable under PARAMS; initArguments reads them back, so
         * a fragment built any other way falls back to an empty resource code and zero ids.
         */
        fun newInstance(params: CommonJumpParams) = EikenResInterviewPracticeFragment().apply {
            val bundle =
                Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            arguments = bundle
        }
    }

    /**
     * Computed once per fragment instance; this one value goes with every uploaded answer and is
     * handed to the result screen, which queries results by it.
     */
    private val mGuid = ("").checkGUID()
    private lateinit var mViewModel: EikenSpeakingViewModel
    private var mParams: CommonJumpParams? = null
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mLevelId = 0

    override fun initArguments() {
        mViewModel =
            ViewModelProvider(
                this,
                EikenInjectUtils.provideEikenSpeakingViewModelFactory()
            )[EikenSpeakingViewModel::class.java]

        // The safe cast gives null when the argument is missing or of another type, and the fields
        // below then keep their defaults.
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams

        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mLevelId = mParams?.level ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()

        coverBackPressEvent()
        // Retry resends the same request as the initial load below; the interviewProcessing
        // observer handles its answer.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, 0, mResourceCode)
        }

        // Success stores the cards in mData, which submitResult needs, and then starts the
        // session; any non-success result shows the error state.
        mViewModel.interviewProcessing.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                mData = data
                setNewInstance(data)
            } else {
                showError()
            }
        }

        mViewModel.setResourceParams(mResourceId, 0, mResourceCode)

        // The upload result gates progress: continueProcessing runs only on success, and a failure
        // offers a dialog that calls submitResult again with the stored entity and record time.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                continueProcessing()
            }

            it.fail {
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
    }

    private var mResultEntity: EvaluateResultEntity? = null
    private lateinit var mData: CommonDialogChallengeCardWrapper

    private var mRecordTime = 0

    override fun setInitType(): Int {
        return 2
    }

    /**
     * The latest evaluation is kept in fields so that a retry after a failed upload resends the
     * same answer.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        this.mResultEntity = result
        this.mRecordTime = recordDuration
        submitResult()
    }

    /**
     * Does nothing until an evaluation has been stored; the question id comes from the card at the
     * current position, so that position must not move between the evaluation and a retry.
     */
    fun submitResult() {
        mResultEntity?.run {
            val record = mp3Path
            // mData is lateinit and only assigned when interviewProcessing delivers data, so an
            // evaluation must not arrive before the cards load.
            val subId = mData.items[getCurrentPosition()].id
            mViewModel.uploadPracticeLog(
                resourceId = mResourceId,
                questionId = subId,
                levelId = mLevelId,
                evaluatedResult = evaluatedOriginResult,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = renderedText,
                totalScore = totalScore,
                guid = mGuid,
                recordTime = mRecordTime,
                mp3File = if (record.isNullOrBlank()) null else File(record),
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore
            )
        }
    }

    /**
     * Sets supportFeedback on the shared params object before passing it on, and finishes the host
     * activity; nothing happens when mParams is null.
     */
    override fun processEnd() {
        super.processEnd()
        mParams?.run {
            supportFeedback = true
            EikenResInterviewPracticeResultActivity.startActivity(
                requireActivity(),
                this, mGuid
            )
            finishCurrentActivity()
        }
    }

    /**
     * Built from the stored user code, a fixed module segment and this resource's code.
     */
    override fun recordFileParenPath(): String {
        return (EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "eiken_speaking_interview",
            mResourceCode
        ))
    }
}
