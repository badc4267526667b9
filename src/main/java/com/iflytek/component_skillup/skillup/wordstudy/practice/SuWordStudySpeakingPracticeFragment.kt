/*
 * Runs a speaking-practice card screen for one word study plan, backed by a view model shared
 * across the hosting activity. The screen stays in a loading state until today's words arrive. A
 * success fills the cards and a failure shows an error view. Each finished evaluation is stored
 * and uploaded together with the plan id. The upload observer then reads that stored result back
 * to show the evaluated card, or offers a retry that submits it again. A reset event from the view
 * model returns to the first card.
 */
package com.iflytek.component_skillup.skillup.wordstudy.practice

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import java.io.File

class SuWordStudySpeakingPracticeFragment : AbsCommonSpeakingCardFragment() {

    private lateinit var mViewModel: SuWordStudyViewModel
    /**
     * Read from arguments in onCreate, falling back to 0. It is used both for the upload and for
     * the recording directory.
     */
    private var mPlanId = 0
    private var mRecordTime = 0

    /**
     * Latest evaluation result. submit and the upload-success observer both read it, so it must be
     * set before submit runs.
     */
    var mResultEntity: EvaluateResultEntity? = null

    /**
     * Overwritten in onCreate from arguments, falling back to an empty string.
     */
    private var mPlanName = "0"

    private val mAdapter = WordSentenceCardAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SuInjectorUtils.provideWordStudyViewModelFactory()
        // Scoped to the activity, so other fragments of the same activity receive the same view
        // model instance and its LiveData.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SuWordStudyViewModel::class.java)
        mPlanId = arguments?.getInt(PLAN_ID) ?: 0
        mPlanName = arguments?.getString(PLAN_NAME) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()
        mViewModel.todayWords.observe(
            viewLifecycleOwner
        ) {
            // Any emission without a success value is logged with its error and shows the error
            // view instead of the cards.
            it.success?.apply {
                handleResult(this)
            } ?: run {
                LogFactory.i(javaClass.simpleName, "init page fatal error:${it.error}")
                showError()
            }
        }

        mViewModel.getUploadPracticeLogResult().observe(viewLifecycleOwner) { result ->
            result.success {
                // If no result has been stored, a successful upload changes nothing on screen.
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                    practiceDataSubmitSuccess(entity)
                }
            }
            result.fail {
                // Retrying calls submit, which resends the same stored result and recording
                // duration.
                showNetErrorDialog({
                    submit()
                })
            }
        }

        mViewModel.resetPage.observe(
            viewLifecycleOwner
        ) {
            moveToPosition(0, false)
        }

    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        setNewInstance(successData)
        showContent()
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }


    internal fun submit() {
        // With no stored evaluation, nothing is uploaded.
        val entity = mResultEntity ?: return
        val mp3Path = entity.mp3Path
        val paperId = mCurrentData.id
        val result = entity.evaluatedOriginResult
        var mp3Url = entity.mp3Url
        val xmlUrl = entity.xmlUrl
        val originalText = entity.renderedText
        val score = entity.totalScore
        val examOrderId = "".checkGUID()
        // A null or blank path sends a null file rather than a File built from an empty string.
        val file = if (mp3Path.isNullOrBlank()) null else File(mp3Path)
        mViewModel.uploadPracticeLog(mPlanId ,paperId,result,mp3Url,xmlUrl,originalText,score,examOrderId,mRecordTime,file)
    }

    override fun finishedAllPractice() {
        mViewModel.showRightTitle.value = true
    }


    override fun recordFileParenPath(): String {
        // Recordings are grouped per user code, then under "wordstudy", then by plan id; for
        // example, plan 12 uses the segment "12".
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "wordstudy", mPlanId.toString())
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mAdapter
    }

    override fun showDetailScorePopWin(): Boolean = false

    override fun showPageIndex(): Boolean = true

    override fun showTranslationHeader(): Boolean = true

    override fun supportAudioSpeedAdjustment(): Boolean = false

    override fun supportSpeechRecognition(): Boolean = false

    companion object {
        private const val PLAN_ID = "plan_Id"
        private const val PLAN_NAME = "plan_name"
        /**
         * Stores the plan id and name under the same keys that onCreate reads back.
         */
        fun newInstance(
            planId: Int,
            planName:String
        ) = SuWordStudySpeakingPracticeFragment().apply { arguments = Bundle().apply {
                putInt(PLAN_ID, planId)
                putString(PLAN_NAME, planName)
        } }
    }
}
