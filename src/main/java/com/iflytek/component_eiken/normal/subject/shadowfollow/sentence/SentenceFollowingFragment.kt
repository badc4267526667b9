/*
 * Loads one resource's sentence-following practice log, lets the inherited recording and
 * evaluation flow run sentence by sentence, and uploads every evaluated result. Arguments written
 * by newInstance are read in onCreate. lazyInit observes the log before requesting it. Each
 * evaluation goes from handleEvaluatedResult through submit to the upload observer set up in
 * onViewCreated. The practiced and processing flags feed the activity-scoped view model that
 * drives the host's right button and busy state.
 */
package com.iflytek.component_eiken.normal.subject.shadowfollow.sentence

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.sentencefollowing.AbsSentenceFollowingFragment
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import java.io.File

class SentenceFollowingFragment : AbsSentenceFollowingFragment() {

    /**
     * Scoped to this fragment, so its log and upload LiveData live only as long as this page.
     */
    private lateinit var mViewModel: SubjectViewModel
    /**
     * Scoped to the activity, so the host and any other fragment of that activity that requests
     * this class get the same instance.
     */
    private lateinit var mParentViewModel: EikenRWLViewModel

    private var mResourceCode = ""
    private var mResourceId = 0
    private var mType = 0
    private var mResourceType = 0

    private var mIsBeginProcess = false
    private var mIsPracticed = false

    /**
     * Last evaluation kept so a failed upload can be resent unchanged; while null, submit sends
     * nothing.
     */
    var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime : Int = 0

    /**
     * 练习记录的 guid, 初始取自服务端数据,
     * 完成一轮练习后重新生成
     */
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle falls back to 0 or an empty code rather than failing.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0

        mViewModel = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory())[SubjectViewModel::class.java]
        mParentViewModel = ViewModelProvider(requireActivity(), EikenInjectUtils.provideRWLViewModelFactory())[EikenRWLViewModel::class.java]

        /* 添加可显示组件 */
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* 监听上传练习结果 */
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Uses whatever result is stored when the response arrives, which is the one just
                // submitted unless another evaluation replaced it meanwhile.
                mResultEntity?.run {
                    showEvaluatedView(this, true)
                    practiceDataSubmitSuccess(this)
                }
            }
            it.fail {
                // Retry resubmits the same stored result, duration and guid.
                showNetErrorDialog(retry = { submit() })
            }
        }

        /* 监听录音播放状态 (2, 100, 101 为录音或播放中) */
        getStateHelper().currentStatus.observe(viewLifecycleOwner) {
            // Any status other than these three sets the flag to false, releasing the host's busy
            // state.
            mParentViewModel.isInRecordingOrPlaying.value = it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING
                    || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }

        /* 点击重试拉取数据 */
        setRetryClick {
            // Re-requesting makes the sentenceFollowPracticeLog observer from lazyInit fire again,
            // which rebuilds the page.
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        /* 监听默认数据 */
        mViewModel.sentenceFollowPracticeLog.observe(viewLifecycleOwner) { result ->
            result.success?.let {
                // The server's practiced state decides right away whether the host shows its right
                // button.
                mIsPracticed = it.isPracticed
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)

                mGuid = it.guid
                setNewInstance(it)
            } ?: run {
                // A null success payload is treated as an error even if no error is attached.
                result.error?.debugToast()
                showError()
            }
        }

        // Requested only after the observer is attached, so the first response is not missed.
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped per user and per resource code.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "sentence_following", mResourceCode)
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration

        // Every evaluation is uploaded at once; there is no batching.
        submit()
    }

    /**
     * 发送结果到服务器
     */
    internal fun submit() {
        mResultEntity?.run {
            mViewModel.uploadPracticeLog(
                mResourceId, mCurrentData.index, evaluatedOriginResult, mp3Url,
                xmlUrl, renderedText, totalScore, mGuid, mRecordTime, mp3Path?.takeIf { it.isNotBlank() }?.let { File(it) }, accuracyScore, fluencyScore,
                integrityScore, null, mType
            )
        }
    }

    /**
     * Runs after the last item: opens the result screen first, then clears answers, starts a new
     * guid and scrolls back to the first sentence without animation.
     */
    override fun setLastNextItemClickEvent(): () -> Unit = {
        mIsPracticed = true
        val params = CommonJumpParams(
            resourceId = mResourceId,
            resourceCode = mResourceCode,
            resourceType = mResourceType,
            type = mType
        )
        SentenceFollowingResultActivity.startActivity(requireActivity(), params)

        /* 重置页面练习数据 */
        resetData()
        mGuid = "".checkGUID()
        moveToPosition(0, false)
    }

    override fun refreshPage() {
        // Example: practiced but still recording or evaluating gives true && false, so the button
        // stays hidden until processing ends.
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun processingStatus(isBegin: Boolean) {
        // Kept locally as well so refreshPage can combine it with mIsPracticed.
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * Keys must match those read in onCreate; resourceType is only forwarded to the result
         * screen.
         */
        fun newInstance(resourceId: Int, resourceCode: String, resourceType: Int, type: Int): SentenceFollowingFragment {
            return SentenceFollowingFragment().apply {
                arguments = Bundle().apply {
                    putInt(RESOURCE_ID, resourceId)
                    putString(RESOURCE_CODE, resourceCode)
                    putInt(RESOURCE_TYPE, resourceType)
                    putInt(TYPE, type)
                }
            }
        }
    }
}
