/*
 * Runs a narration speaking item inside the exam flow. It reads jump parameters from its
 * arguments, gets the narration card from the activity-scoped view model and renders it through
 * the base narration fragment. When an evaluation arrives, the result is kept and uploaded through
 * the fragment-scoped view model. On success the score goes to the host callback; on failure a
 * retry dialog resubmits the same result. The activity-scoped instance also supplies the level id
 * and guid for the upload.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.card.narration.AbsCommonNarrationFragment
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import java.io.File

class CjExamNarrationFragment : AbsCommonNarrationFragment() {
    private var mParams: CommonJumpParams? = null

    private val viewModel: CjExamViewModel by viewModels()

    private val activityViewModel: CjExamViewModel by activityViewModels()

    var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-nullable, so missing arguments make this throw; newInstance always sets
        // PARAMS.
        mParams = arguments?.getSerializable(PARAMS) as CommonJumpParams
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without params an empty resource code is sent.
        activityViewModel.setResourceParams(mParams?.resourceCode ?: "")

        // A response with no success data is logged and shown as an error page.
        activityViewModel.resNarration.observe(viewLifecycleOwner) { data ->
            data.success?.let { handleResult(it) } ?: run {
                LogFactory.i(TAG, "init page fatal error:" + data.error)
                showError()
            }
        }

        // On success the host gets totalScore times 20, so 4.5 becomes 90.0; with no stored result
        // it gets 0.0.
        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                //上报提交结果给宿主
                mCjExamProcessCallback?.onCurrentResourceFinished((mResultEntity?.totalScore ?: 0.0) * 20)
            }
            result.fail {
                // Retrying calls submit again with the stored result and record time.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun beginProcessing() {
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    override fun supportAudioSpeedAdjustment():Boolean = false

    private fun handleResult(successData: CommonNarrationCardEntityWrapper) {
        // The right view follows showLastGrade here, while beginProcessing hides it.
        mActivityCallback?.onRightViewVisible(if (successData.showLastGrade) View.VISIBLE else View.GONE)
        setNewInstance(successData)
        mResourceCode = successData.resourceCode
        // The resource id comes from the jump params, not the card, and is 0 without params.
        mResourceId = mParams?.resourceId ?: 0
    }

    override fun handleEvaluatedResult(entity: EvaluateResultEntity, recordDuration: Int) {
        // The result and duration are stored before uploading so a retry can resend them.
        mResultEntity = entity
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        // Nothing is uploaded until an evaluation has been stored.
        mResultEntity?.let {
            with(it) {
                viewModel.uploadSpeakingPracticeLog(
                    resourceId = mResourceId,
                    questionId = 1,
                    evaluatedResult = evaluatedOriginResult,
                    mp3Url = mp3Url,
                    xmlUrl = xmlUrl,
                    evaluatedHtml = "",
                    score = totalScore,
                    recordTime = mRecordTime,
                    mp3File = if (!mp3Path.isNullOrBlank()) File(mp3Path) else null,
                    category = category,
                    levelId = activityViewModel.mLevelId,
                    guid = activityViewModel.mGuid,
                )
            }
        }
    }

    override fun showJump2Next(): Int = View.VISIBLE

    /**
     * The path uses the card's resource code, which stays empty until handleResult runs.
     */
    override fun recordFileParenPath(): String {
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            userCode = SharedPreferenceStorage.userCode,
            type = "narration",
            resCode = mResourceCode
        )
    }

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: CommonJumpParams): CjExamNarrationFragment = CjExamNarrationFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAMS, params)
            }
        }
    }
}
