/*
 * Runs one passage follow-up reading card by loading its practice log through a fragment-scoped
 * PracticeViewModel. When an evaluation finishes, it caches the result and uploads it with scores,
 * recording length and local MP3. A successful upload continues the card in practice mode 1 or
 * opens the result screen. A failed upload offers a retry that re-sends the cached result. The
 * activity-scoped PracticeViewModel only carries the right-title visibility shared with the host
 * screen.
 */
package com.iflytek.sinewave.reader.main.practice.passage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.followup.AbsCommonFollowupCardFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.sinewave.reader.main.practice.PracticeViewModel
import java.io.File

class PassageFragment : AbsCommonFollowupCardFragment() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode = ""
    private var mRecordTime = 0

    /**
     * Latest evaluation result, kept so a retry and the success handler both use the same result.
     */
    internal var _resultEntity: EvaluateResultEntity? = null

    private val viewModel: PracticeViewModel by viewModels()
    private val activityViewModel: PracticeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing or mismatched arguments leave mParams null, so the id falls back to 0 and the
        // code to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    companion object {
        private const val PARAMS = "params"

        /* 启动函数*/
        fun newInstance(params: CommonJumpParams): PassageFragment {
            val fragment = PassageFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()

        // On success the cached result is reported first, then mode 1 advances within the card and
        // any other mode ends on the result screen.
        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){
            it.success {
                _resultEntity?.let { result -> practiceDataSubmitSuccess(result) }
                if (getCurrentPracticeMode() == 1){
                    goOn()
                }else{
                    goResult()
                }
            }
            it.fail {
                // The retry calls submit again, which re-sends whatever result is cached.
                showNetErrorDialog({
                    submit()
                })
            }
        }

        setRetryClick {
            viewModel.load()
        }
    }

    override fun lazyInit() {
        // The observer is attached before the resource params are set, so a log delivered after
        // setting them reaches it.
        viewModel.passagePracticeLog.observe(viewLifecycleOwner) {
            val data = it.successFulltext
            if (data != null) {
                setNewInstance(data)
                // A custom right title uses the caller's showTitle flag; otherwise the title
                // follows whether the passage was already practiced.
                if (mParams?.customRightTitle == true){
                    activityViewModel.rightTitleStatus.value = mParams?.showTitle
                }else{
                    activityViewModel.rightTitleStatus.value = data.isPracticed
                }
                showContent()
            } else {
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }
        viewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun finishedAllPractice() {
        showEvaluatedView()
        goResult()
    }

    /**
     * Does nothing without params; otherwise it marks feedback as supported, opens the result
     * activity with the same params and closes this one.
     */
    fun goResult(){
        mParams?.let {
            it.supportFeedback = true
            PassageResultActivity.startActivity(requireActivity(),it)
            finishCurrentActivity()
        }
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Stored before submitting so both submit and the retry dialog read this result and
        // duration.
        _resultEntity = result
        mRecordTime = recordDuration
        submit()
    }


    fun submit(){
        _resultEntity?.let { result ->
            val mp3 = result.mp3Path
            // Only mode 1 sends the current follow-up index as the question id; any other mode
            // sends 0, so index 3 in mode 2 goes out as 0.
            val fuIndex = if (getCurrentPracticeMode() == 1) getCurrentFUIndex() else 0
            val studyReport = StudyReportHelper.studyReport(result)
            // A blank or null local MP3 path sends no file, while the remote URLs are passed as
            // they are.
            viewModel.uploadPracticeLog(
                resourceId = mResourceId,
                questionId = fuIndex,
                evaluatedResult = result.evaluatedOriginResult,
                mp3Url = result.mp3Url,
                xmlUrl = result.xmlUrl,
                evaluatedHtml = result.renderedText,
                score = result.totalScore,
                guid = mBaseGuid,
                recordTime = mRecordTime,
                mp3File = if (mp3.isNullOrBlank()) null else File(mp3),
                accuracyScore = result.accuracyScore,
                fluencyScore = result.fluencyScore,
                integrityScore = result.integrityScore,
                studyReport = studyReport
            )
        }
    }

    override fun recordFileParenPath(): String {
        // Recordings go under a per-user path for the "passage" module, keyed by the resource
        // code.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "passage",
            mResourceCode
        )
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right title when processing starts and when it stops, since isBegin is not
        // checked.
        activityViewModel.rightTitleStatus.value = false
    }


    override fun showPageIndex(): Boolean {
        return false
    }

    override fun needProgressBar(): Boolean {
        // Mode 1 hides the progress bar and every other mode shows it.
        return getCurrentPracticeMode() != 1
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }


}
