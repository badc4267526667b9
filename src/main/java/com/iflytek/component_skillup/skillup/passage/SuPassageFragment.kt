/*
 * Shows a reading-aloud passage as speaking cards and uploads each evaluated recording as a
 * practice log. onCreate gets two activity-scoped view models and the jump params. onViewCreated
 * observes the loaded passage content, which fills the cards and sets the right title, and
 * observes the upload result, which opens the result screen or offers a retry.
 * handleEvaluatedResult stores the latest evaluation and calls submit; the retry dialog calls
 * submit again with that stored value. The view model's right title status is hidden while
 * evaluation runs and restored afterwards.
 */
package com.iflytek.component_skillup.skillup.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PassageAdapter
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import java.io.File

class SuPassageFragment : AbsCommonSpeakingCardFragment() {
    private lateinit var mViewModel: SuPassageViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel
    private var mResultEntity: EvaluateResultEntity? = null
    private var mParams: CommonJumpParams? = null
    private var mResourceCode = ""
    private var mRecordTime = 0
    /**
     * Null means no status saved yet. It is set only at the first processing start and never
     * cleared, so later starts keep that first saved value.
     */
    private var mTitleStatusBeforeProcessing: Boolean? = null
    private val mAdapter = PassageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.providePassageViewModelFactory()
        ).get(SuPassageViewModel::class.java)
        mCommonViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideCommonViewModelFactory()
        ).get(SuResCommonViewModel::class.java)
        // Expects the arguments written by newInstance; a missing value fails this non-null cast.
        mParams = arguments?.getSerializable(PARAMS) as CommonJumpParams
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()
        mViewModel.resResult.observe(viewLifecycleOwner, {
            it.success?.let { successData ->
                handleResult(successData)
                // Params with customRightTitle decide the title through showTitle; otherwise, or
                // when params are null, the loaded content's showLastGrade decides it.
                mParams?.takeIf { params ->
                    params.customRightTitle
                }?.let { params ->
                    mViewModel.rightTitleStatus.value = params.showTitle
                } ?: let {
                    mViewModel.rightTitleStatus.value = successData.showLastGrade
                }
            } ?: run {
                // Any response without success data is logged and switches the page to its error
                // state.
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        })

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            // On a successful upload, the stored evaluation is reported, then the result activity
            // opens with feedback enabled and this activity closes.
            it.success {
                mResultEntity?.let {
                    practiceDataSubmitSuccess(it)
                }
                mParams?.apply {
                    supportFeedback = true
                    SuPassageResultActivity.startSuPassageResultActivity(requireActivity(), this)
                    finishCurrentActivity()
                }
            }

            it.fail {
                // The retry re-runs submit with the same stored evaluation and record time.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        })

        setRetryClick {
            // Retry asks the view model for the content again with the resource id and code from
            // the params.
            mParams?.let { params->
                mViewModel.setResourceParams(params.resourceId, params.resourceCode)
            }
        }
    }

    private fun handleResult(successData: SuPassageContentEntity) {
        // Kept for the recording path, which stays empty until content has loaded.
        mResourceCode = successData.resourceCode
        // Cards always start at the first entity.
        setNewInstance(
            CommonSpeakingCardEntityWrapper(
                currentIndex = 0,
                resourceCode = successData.resourceCode,
                entity = successData.entity.toMutableList()
            )
        )
        showContent()
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped by the stored user code, the passage module and the resource
        // code.
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "passage", mResourceCode
        )
    }

    override fun needProgressBar(): Boolean {
        return true
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun getCardAdapter(): PassageAdapter {
        return mAdapter
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    /**
     * Hides the right title while evaluation is running and restores its previous state afterwards.
     */
    override fun processingStatus(start: Boolean) {
        // Example: if the title status is true at the first start, true is saved and the title is
        // hidden; when processing ends, true is restored. A missing status counts as true.
        if (start) {
            if (mTitleStatusBeforeProcessing == null) {
                mTitleStatusBeforeProcessing = mViewModel.rightTitleStatus.value ?: true
            }
            mViewModel.rightTitleStatus.value = false
        } else {
            mViewModel.rightTitleStatus.value = mTitleStatusBeforeProcessing ?: true
        }
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        time: Int,
        isRecognitionResult: Boolean
    ) {
        // Both values are kept so a failed upload can be retried without evaluating again.
        mResultEntity = result
        mRecordTime = time
        submit()
    }

    private fun submit() {
        // Does nothing before any evaluation has been stored.
        mResultEntity?.let { entity ->
            val recordFile = entity.mp3Path
            val resourceId = mCurrentData.id
            val report = StudyReportHelper.studyReport(entity)
            // Falls back to 0 when no params were passed.
            val courseId = mParams?.resourceId ?: 0
            // A blank or missing mp3 path sends no file.
            mCommonViewModel.uploadPracticeLog(
                courseId, resourceId, entity.evaluatedOriginResult, entity.mp3Url,
                entity.xmlUrl, entity.renderedText, entity.totalScore, "".checkGUID(),
                mRecordTime, recordFile?.let { path->
                    if (path.isNotBlank()) File(path) else null
                }, entity.category, entity.accuracyScore, entity.fluencyScore,
                entity.integrityScore, report
            )
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores the params under the same key that onCreate reads back.
         */
        fun newInstance(params: CommonJumpParams): SuPassageFragment {
            return SuPassageFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(PARAMS, params)
                arguments = bundle
            }
        }
    }
}
