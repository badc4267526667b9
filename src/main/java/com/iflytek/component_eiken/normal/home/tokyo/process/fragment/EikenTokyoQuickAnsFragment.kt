/*
 * Runs a quick-answer practice session on top of a shared base class: newInstance packs mode,
 * resource, guid and start index into arguments, onCreate reads them back, and lazyInit loads the
 * question log through a fragment-scoped view model. After each evaluation, handleEvaluatedResult
 * stores the result and calls submit to upload it as a practice log. The upload observer then
 * either moves past a skipped question or shows the stored result, and on failure offers a retry
 * that submits again. Processing flags are mirrored into a second, activity-scoped view model, and
 * finishing asks the hosting activity for the next resource.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.quickans.AbsCommonQuickAnswerFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class EikenTokyoQuickAnsFragment : AbsCommonQuickAnswerFragment() {
    /**
     * Mode 1 turns on audio speed adjustment and is passed to showEvaluatedView; mode 2 removes
     * resource bar flag 101 in onCreate.
     */
    private var mMode = 1
    private var mResourceId = 0
    private var mGuid = ""
    private var mResourceCode = ""
    private var mCurrentAnsweredIndex = 0
    private var mQuestionId = 0
    private var mRecordTime = 0
    private var isSkippedQuestion = false
    /**
     * Last evaluation, kept so the error dialog's retry can resubmit the same data.
     */
    private var resultEntity: EvaluateResultEntity? = null

    private lateinit var viewModel : EikenTokyoViewModel
    /**
     * Taken from the activity's store, so it is the instance the activity and its other fragments
     * get; viewModel comes from this fragment's own store.
     */
    private lateinit var activityViewModel: EikenTokyoViewModel

    override fun supportAudioSpeedAdjustment(): Boolean {
        return mMode == 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)
        activityViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)
        // Without arguments the mode becomes 0, which matches neither 1 nor 2, so speed adjustment
        // is off and the bar flag stays.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid") ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index", 0) ?: 0
        if (mMode == 2) removeResourceBarFlag(101)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()

        // On success a skipped question advances with no result shown, and the flag is cleared
        // afterwards; otherwise the stored result is shown.
        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                if (isSkippedQuestion) {
                    moveToNext()
                    isSkippedQuestion = false
                    return@success
                }
                resultEntity?.apply {
                    showEvaluatedView(this, true, mMode == 1)
                }
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }

        // Retry reloads by setting the resource params again, the same call that starts the first
        // load in lazyInit.
        setRetryClick {
            viewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    /**
     * 是否显示“跳过”按钮和跳过引导
     */
    override fun showJump2Next(): Int {
        return View.VISIBLE
    }

    override fun lazyInit() {
        super.lazyInit()
        viewModel.quickAnswerLog.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                // The passed index is shifted down by one, e.g. 3 becomes 2, and the default 0
                // becomes -1.
                success.currentIndex = mCurrentAnsweredIndex - 1
                setNewInstance(success)
            } else {
                showError()
            }
        }

        // The load is started only after the observer above is registered.
        viewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)
        // These fields must be set before submit, which reads all of them; the skip button stays
        // hidden until afterIndexChange shows it again.
        isSkippedQuestion = isSkipped
        resultEntity = evaluateResult
        mQuestionId = mCurrentData.id
        mRecordTime = recordDuration
        submit()
        setSkipButtonGone(true)
        activityViewModel.isBeginProcessing.value = true
    }

    private fun submit() {
        resultEntity?.apply {
            var recordFile: File? = null
            // A null or blank mp3Path uploads no file.
            if (!mp3Path.isNullOrBlank()) {
                recordFile = File(mp3Path)
            }
            viewModel.uploadPracticeLog(
                mResourceId,
                mQuestionId,
                this.evaluatedOriginResult,
                this.mp3Url,
                this.xmlUrl,
                this.renderedText,
                this.totalScore,
                mGuid.checkGUID(),
                mRecordTime,
                recordFile,
                this.accuracyScore,
                this.fluencyScore,
                this.integrityScore,
                isSkipped = isSkippedQuestion
            )
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        // Copies the base class's processing state into the activity-scoped view model.
        activityViewModel.isBeginProcessing.value = isBegin
    }

    /**
     * The safe cast makes this a no-op under any other activity.
     */
    override fun handleFinish() {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    override fun afterIndexChange(from: Int, index: Int) {
        super.afterIndexChange(from, index)
        setSkipButtonGone(false)
    }

    override fun recordFileParenPath(): String {
        // Recordings go under a path built from the stored user code, "quick_answer" and the
        // resource code.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "quick_answer",
            mResourceCode
        )
    }

    override fun showLoadingPage(): Boolean {
        return false
    }

    companion object {
        private const val MODE = "mode"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        /**
         * The bundle keys here must match those read in onCreate, including the literal "guid" and
         * "current_index".
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            mode: Int,
            guid: String,
            currentIndex: Int
        ): EikenTokyoQuickAnsFragment {
            val instance = EikenTokyoQuickAnsFragment()
            val bundle = Bundle()
            bundle.putInt(MODE, mode)
            bundle.putString("guid", guid)
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt("current_index", currentIndex)
            instance.arguments = bundle
            return instance
        }
    }
}
