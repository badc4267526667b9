/*
 * A speaking-practice card for reading a passage aloud. It takes its resource id and code from the
 * serialized CommonJumpParams argument and shares an activity-scoped CjMapViewModel, whose
 * resPassage stream delivers the passage or an error page. Each evaluation result is stored and
 * passed to submit() for upload with its recording. A successful upload shows the scored view; a
 * failed one offers a dialog whose retry calls submit() again. When all practice is done, it opens
 * CjMapPassageResultActivity with supportFeedback set, then finishes through the activity
 * callback.
 */
package com.iflytek.component_cefrj.ui.practice.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPassageContentEntityWrapper
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PassageAdapter
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import java.io.File

class CjMapPassageFragment : AbsCommonSpeakingCardFragment() {

    /**
     * Assigned in onCreate and scoped to the host activity, so it is the same instance any other
     * user of that activity's provider sees.
     */
    private lateinit var mViewModel: CjMapViewModel

    private val mAdapter: PassageAdapter = PassageAdapter()

    private var mParams: CommonJumpParams? = null

    /**
     * 资源ID
     */
    private var mResourceId: Int = 0

    /**
     * 资源编码
     */
    private var mResourceCode: String = ""

    /**
     * 评测结果
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    /**
     * 朗读时间
     */
    private var mRecordTime: Int = 0

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or params, the id stays 0 and the code stays empty.
        arguments?.run {
            mParams = getSerializable(PARAMS) as? CommonJumpParams
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }
        mViewModel = ViewModelProvider(
            requireActivity(),
            CjInjectorUtils.provideMapViewModel()
        )[CjMapViewModel::class.java]
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        // This fragment requests content only from the retry click; the first result must come
        // from whoever shares this view model.
        mViewModel.resPassage.observe(viewLifecycleOwner) {
            it.success?.let { success ->
                mActivityCallback?.onRightViewVisible(if (success.showLastGrade) 0 else 8)
                handleResult(success)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // With no stored result, a successful upload updates nothing on screen.
                mResultEntity?.let { result ->
                    showEvaluatedView(result, true)
                    practiceDataSubmitSuccess(result)
                }
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
        // Re-requests with the current code, which handleResult may already have replaced with the
        // server's value.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    private fun handleResult(successData: CjMapPassageContentEntityWrapper) {
        // Kept so that recordFileParenPath builds its folder from the code the content really
        // belongs to.
        mResourceCode = successData.resourceCode
        setNewInstance(
            CommonSpeakingCardEntityWrapper(
                entity = successData.entity.toMutableList(),
                resourceCode = successData.resourceCode
            )
        )
        showContent()
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right view (8, GONE) while recording or evaluating starts and shows it (0)
        // when that ends.
        mActivityCallback?.onRightViewVisible(if (isBegin) 8 else 0)
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    override fun needProgressBar(): Boolean {
        return true
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Both values must be stored before submit(), which reads them, and before the upload
        // observer, which shows this result.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    override fun finishedAllPractice() {
        // If params are null, no result page opens, but the activity is still finished.
        mParams?.run {
            supportFeedback = true
            CjMapPassageResultActivity.startCjMapPassageResultActivity(mActivity, this)
        }
        mActivityCallback?.onActivityFinished()
    }

    /**
     * Recordings are grouped per user code, under the "passage" type, per resource code.
     */
    override fun recordFileParenPath(): String {
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            userCode = SharedPreferenceStorage.userCode,
            type = "passage",
            resCode = mResourceCode
        )
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun getCardAdapter(): PassageAdapter {
        return mAdapter
    }

    /**
     * Does nothing while no result is stored; the retry dialog relies on the stored result still
     * being set. A blank mp3 path sends no file, and the item id comes from the card currently
     * shown.
     */
    internal fun submit() {
        mResultEntity?.run {
            val recordPath = mp3Path
            val id = mCurrentData.id
            val logInfo = StudyReportHelper.studyReport(this)
            val recordFile = if (recordPath.isNullOrBlank()) null else File(recordPath)
            mViewModel.uploadSpeakingPracticeLog(
                mParams?.resourceId ?: 0,
                id,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                "".checkGUID(),
                mRecordTime,
                recordFile,
                category = category,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                studyReport = logInfo
            )
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params are stored under PARAMS, the key onCreate reads back.
         */
        fun newInstance(params: CommonJumpParams): CjMapPassageFragment {
            val cjMapPassageFragment = CjMapPassageFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            cjMapPassageFragment.arguments = bundle
            return cjMapPassageFragment
        }
    }
}
