/*
 * Shows a passage-reading speaking card inside an exam flow. It reads jump parameters from its
 * arguments, hands the resource code to the activity-scoped view model, and fills the card once
 * the passage arrives. When the base class finishes evaluating a recording, the result is stored
 * and uploaded through the fragment-scoped view model. A successful upload shows the evaluated
 * view and reports a score of totalScore times 20 to the exam callback. A failed upload offers a
 * retry that submits again.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.component_cefrj.ui.practice.CjMapPassageContentEntityWrapper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PassageAdapter
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.CommonTranslationButton
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import java.io.File

/**
 * @desc : 口语 - 朗读短文
 */
class CjExamPassageFragment : AbsCommonSpeakingCardFragment() {

    /**
     * Latest evaluation result. It stays null until handleEvaluatedResult runs, so submit does
     * nothing before then.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mParams:CommonJumpParams? = null
    private var mRecordTime = 0
    /**
     * Set from the loaded passage in handleResult. recordFileParenPath reads it, so the recording
     * folder depends on the passage having loaded first.
     */
    private var mResourceCode = ""
    private val mAdapter = PassageAdapter()
    /**
     * Both properties use the same view model class but have different scopes. The fragment-scoped
     * one handles the upload, while the activity-scoped one supplies the passage, level id and
     * guid.
     */
    private val viewModel: CjExamViewModel by viewModels()
    private val activityViewModel: CjExamViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves mParams null when the argument has another type. Later reads then
        // fall back to an empty resource code and a resource id of 0.
        arguments?.getSerializable(PARAMS)?.let { mParams = it as? CommonJumpParams }
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        // The tapped position indexes mDataList directly, so the adapter's rows must match that
        // list. Only the changed row is redrawn.
        mAdapter.setOnItemChildClickListener { adapter, child, position ->
            if (child is CommonTranslationButton) {
                mDataList[position].showEnglish = !mDataList[position].showEnglish
                adapter.notifyItemChanged(position)
            }
        }

        // On success the wrapper goes to handleResult. Otherwise the error is logged, shown as a
        // debug toast, and the page switches to its error state.
        activityViewModel.resPassage.observe(viewLifecycleOwner) {
            it.success?.let(::handleResult) ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }

        activityViewModel.setResourceParams(mParams?.resourceCode ?: "")

        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let {
                    showEvaluatedView(it)
                    practiceDataSubmitSuccess(it)
                }
                // checkIfLast decides which callback fires. For example, a totalScore of 4.5 is
                // reported as 90, and a missing result is reported as 0.
                if (checkIfLast()) {
                    // 评测结束
                    mCjExamProcessCallback?.onCurrentResourceFinished((mResultEntity?.totalScore ?: 0.0) * 20)
                } else {
                    // 当前子环节结束
                    mCjExamProcessCallback?.onCurrentSubjectFinished((mResultEntity?.totalScore ?: 0.0) * 20)
                }
            }
            it.fail {
                // The retry calls submit, which resends the same stored result and duration.
                showNetErrorDialog(::submit)
            }
        }
    }

    /**
     * The card starts at index 0, marked as not practiced, with a mutable copy of the passage
     * items.
     */
    private fun handleResult(successData: CjMapPassageContentEntityWrapper) {
        mResourceCode = successData.resourceCode
        setNewInstance(
            CommonSpeakingCardEntityWrapper(
                currentIndex = 0,
                resourceCode = successData.resourceCode,
                isPracticed = false,
                entity = successData.entity.toMutableList()
            )
        )
        showContent()
    }

    override fun startNextSubject() {
        
    }

    /**
     * isSkipped is not used here. Every evaluated result is stored and uploaded at once.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * This override and the ones after it switch off speech recognition, the play button, speed
     * adjustment, page index, translation header and detailed score popup. They keep the
     * jump-to-next view visible.
     */
    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun showJump2Next(): Int {
        return View.VISIBLE
    }

    override fun showPlayBtn(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun getCardAdapter(): PassageAdapter {
        return mAdapter
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    /**
     * Recordings are grouped by user code, the fixed type "passage" and the loaded resource code.
     */
    override fun recordFileParenPath(): String {
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "passage", mResourceCode)
    }

    override fun processingStatus(isBegin: Boolean) {}

    override fun finishedAllPractice() {}

    /**
     * The parent resource id comes from mParams and falls back to 0. The item id comes from the
     * current card. An audio file is attached only when mp3Path is not blank.
     */
    private fun submit() {
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            val resourceId =  mCurrentData.id
            val report =  StudyReportHelper.studyReport(it)
            viewModel.uploadSpeakingPracticeLog(
                mParams?.resourceId ?: 0,
                resourceId,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mRecordTime,
                if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                it.category,
                it.accuracyScore,
                it.fluencyScore,
                it.integrityScore,
                report,
                levelId = activityViewModel.mLevelId,
                guid = activityViewModel.mGuid,
            )
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params are stored under PARAMS and read back in onCreate.
         */
        fun newInstance(params: CommonJumpParams): CjExamPassageFragment {
            val fragment = CjExamPassageFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
