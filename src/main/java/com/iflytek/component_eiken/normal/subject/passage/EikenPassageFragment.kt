/*
 * Runs a card page for a reading-passage follow-up exercise. Resource parameters come from the
 * fragment arguments. A fragment-scoped SubjectViewModel loads the passage and uploads practice
 * logs, and an activity-scoped EikenRWLViewModel shares status with the host. lazyInit requests
 * the passage and shows the content or an error. Each evaluated recording is stored and uploaded
 * through submit. A successful upload then either continues in mode 1 or opens
 * EikenPassageResultActivity.
 */
package com.iflytek.component_eiken.normal.subject.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.followup.AbsCommonFollowupCardFragment
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import java.io.File

/**
 * 卡片类-阅读理解小节页面
 */
class EikenPassageFragment : AbsCommonFollowupCardFragment() {

    companion object {
        private const val TYPE = "type"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"

        /**
         * The four values are packed into arguments and read back in onCreate, so a fragment built
         * any other way runs with ids and types of 0 and an empty code.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ): EikenPassageFragment {
            val f = EikenPassageFragment()
            val bundle = Bundle().apply {
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt(RESOURCE_TYPE, resourceType)
                putInt(TYPE, type)
            }
            f.arguments = bundle
            return f
        }
    }

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mType: Int = 0
    private var mResourceType: Int = 0 //资源类型

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel
    private var mIsPracticed: Boolean = false //是否已练习

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle falls back to 0 or an empty string, and getInt also returns 0
        // for an absent key.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE).orEmpty()
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        mViewModel = ViewModelProvider(
            this, EikenInjectUtils.provideSubjectViewModelFactory()
        )[SubjectViewModel::class.java]
        // This view model is scoped to the activity, so the recording state, processing state and
        // right-button events set here reach the host and any sibling fragments.
        mParentViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideRWLViewModelFactory()
        )[EikenRWLViewModel::class.java]

        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until the passagePracticeLog observer in lazyInit calls
        // showContent or showError.
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)

        // 监听上传的结果
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success { _ ->
                // 更新数据数据
                mResultEntity?.let {
                    // The stored result is only present after handleEvaluatedResult, which sets it
                    // before calling submit.
                    practiceDataSubmitSuccess(it)
                }
                // 模式1：直接goOn；其他模式：打开结果页
                if (getCurrentPracticeMode() == 1) {
                    goOn()
                } else {
                    // Outside mode 1 the passage now counts as practiced, so a later refreshPage
                    // reports it to the right button.
                    mIsPracticed = true
                    EikenPassageResultActivity.startActivity(
                        mActivity,
                        CommonJumpParams(
                            mResourceId,
                            mResourceCode,
                            mResourceType,
                            mType,
                            title = "")
                    )
                }
            }
            result.fail {
                // The dialog's action calls submit again, which re-uploads the same stored result
                // and record time.
                showNetErrorDialog({
                    submit()
                })
            }
        }

        //学习实况
        getStateHelper().currentStatus.observe(viewLifecycleOwner) {
            // The flag is true only for audio playing, recording or evaluating, and any other
            // status sets it back to false.
            mParentViewModel.isInRecordingOrPlaying.value =
                it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }
        // retry
        setRetryClick {
            // Retry repeats the same data request, and its result arrives through the observer
            // registered in lazyInit.
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    override fun refreshPage() {
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
    }

    /**
     * After all items are practiced, the result page opens with the parent's title, while the
     * upload path passes an empty title.
     */
    override fun finishedAllPractice() {
        mIsPracticed = true
        EikenPassageResultActivity.startActivity(
            mActivity,
            CommonJumpParams(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType,
                title = mParentViewModel.title)
        )
        // 类型6练完后关闭当前页面
        if (mType == 6) {
            // For type 6 the host activity closes right after the result page starts.
            finishCurrentActivity()
        }
    }

    override fun supportAudioSpeedAdjustment(): Boolean = true

    override fun needProgressBar(): Boolean {
        // Mode 1 hides the progress bar, and every other mode shows it.
        return getCurrentPracticeMode() != 1
    }

    override fun lazyInit() {
        mViewModel.passagePracticeLog.observe(viewLifecycleOwner) {
            // A non-null full text means success; otherwise the error is logged and the error view
            // replaces the loading view.
            it.successFulltext?.let { ft ->
                setNewInstance(ft)
                mIsPracticed = ft.isPracticed
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                showContent()
            } ?: run {
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        // The observer is registered before this request, so the response is not missed.
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    /**
     * The last evaluation and its duration are kept so that a failed upload can be resubmitted
     * unchanged.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0
    override fun processingStatus(isBegin: Boolean) {
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // If no result is stored, submit does nothing.
        mResultEntity?.let { ent ->
            val animationFileResultUrl = ent.mp3Path
            // 模式1下使用当前跟读的index
            val index =
                if (getCurrentPracticeMode() == 1) getCurrentFUIndex() else 0
            val studyReport = StudyReportHelper.studyReport(ent)
            // The local mp3 is attached as a File only when its path is non-blank, and null is
            // sent otherwise.
            mViewModel.uploadPracticeLog(
                mResourceId,
                index,
                ent.evaluatedOriginResult,
                ent.mp3Url,
                ent.xmlUrl,
                ent.renderedText,
                ent.totalScore,
                mBaseGuid,
                mRecordTime,
                if (animationFileResultUrl.isNullOrBlank()) null else File(animationFileResultUrl),
                ent.accuracyScore,
                ent.fluencyScore,
                ent.integrityScore,
                studyReport,
                mType
            )
        }
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped per user code, under the fixed "passage" segment, and by resource
        // code.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "passage",
            mResourceCode
        )
    }
}
