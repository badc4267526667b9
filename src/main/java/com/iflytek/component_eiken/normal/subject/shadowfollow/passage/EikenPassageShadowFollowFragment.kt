/*
 * A fragment for passage shadow-reading practice. It reads resource values from its arguments,
 * loads the practice log through SubjectViewModel in lazyInit, and mirrors recording and
 * processing state into the activity-scoped EikenRWLViewModel. When an evaluation result arrives,
 * handleEvaluatedResult stores it and submit uploads it. A successful upload opens the result
 * activity, resets the base state and recomputes mGuid; a failed one offers a retry that calls
 * submit again with the same stored result.
 */
package com.iflytek.component_eiken.normal.subject.shadowfollow.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.shadowfollow.AbsCommonPassageShadowFollowFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import java.io.File

/**
 * @description 文章题跟读
 */
class EikenPassageShadowFollowFragment : AbsCommonPassageShadowFollowFragment() {
    private lateinit var mViewModel: SubjectViewModel

    /**
     * Obtained from the activity rather than this fragment, so the parent page and this fragment
     * share one instance.
     */
    private lateinit var mParentViewModel: EikenRWLViewModel

    /**
     * Latest evaluation result. While it is null, submit sends nothing.
     */
    internal var mResultEntity: EvaluateResultEntity? = null
    /**
     * Sent with each upload; it is first set from the loaded practice log and recomputed after
     * each successful upload.
     */
    internal var mGuid = ""

    //根据页面跳转传值给fragment
    internal var mResourceCode = ""

    internal var mResourceType = 0
    internal var mType = 0
    internal var mResourceId = 0
    internal var mIsPracticed = false
    /**
     * Record duration that came with the latest result; it is uploaded with it.
     */
    private var mRecordTime = 0
    /**
     * True between the base class's begin and end processing calls; refreshPage hides the right
     * button while it is set.
     */
    private var mIsBeginProcess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to 0 or an empty string.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0

        mViewModel = ViewModelProvider(
            this, EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        mParentViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideRWLViewModelFactory()
        ).get(EikenRWLViewModel::class.java)

        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Upload outcome for the result stored by handleEvaluatedResult.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let { entity ->
                    practiceDataSubmitSuccess(entity)
                }
                setJumpAction()
                mIsPracticed = true
                endProcessing()
                EikenPassageShadowFollowResultActivity.startEikenPassageShadowFollowActivity(
                    requireActivity(),
                    CommonJumpParams(
                        resourceId = mResourceId,
                        resourceCode = mResourceCode,
                        resourceType = mResourceType,
                        type = mType,
                        0,
                        "",
                        true
                    )
                )

                // Base state is cleared only after the result page has been launched.
                resetAllStatus()
                mGuid = ("").checkGUID()
            }
            it.fail {
                // The retry re-sends the same stored result and guid.
                showNetErrorDialog({
                    submit()
                })
            }
        }
        //录音或播放中时通知父页面
        getStateHelper().currentStatus.observe(viewLifecycleOwner) {
            // True for audio playing, recording or evaluating, and false for every other status.
            mParentViewModel.isInRecordingOrPlaying.value =
                it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }
        // Reloads with the same setResourceParams call that lazyInit makes.
        setRetryClick {
            mViewModel.setResourceParams(
                mResourceId,
                mResourceCode,
                mType
            )
        }
    }

    override fun lazyInit() {
        // On success the log sets the practiced flag, right button and guid, then is handed to
        // setNewInstance. With no success value, any error text is shown through debugToast,
        // followed by the error view.
        mViewModel.shadowFollowPracticeLog.observe(viewLifecycleOwner) { data ->
            data.success?.run {
                mIsPracticed = isPracticed
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                mGuid = guid.checkGUID()
                setNewInstance(this)
            } ?: run {
                data.error?.let {
                    debugToast(it)
                }
                showError()
            }
        }
        // let on a non-null Int always runs, so the parameters are always set.
        mResourceId.let {
            mViewModel.setResourceParams(
                resourceId = mResourceId,
                resourceCode = mResourceCode,
                type = mType
            )
        }
    }

    /**
     * The directory is built from the stored user code, a fixed "shadow_follow" segment and the
     * resource code.
     */
    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "shadow_follow",
            mResourceCode
        )
    }

    /**
     * Each new result replaces the previous one and is uploaded at once.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        mResultEntity?.let {
            // A blank or null mp3Path sends no file, passing null instead of a File.
            val audioPath = it.mp3Path
            val studyReport = StudyReportHelper.studyReport(it)
            mViewModel.uploadPracticeLog(
                mResourceId,
                1,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mGuid,
                mRecordTime,
                if (audioPath.isNullOrBlank()) null else File(audioPath),
                it.accuracyScore,
                it.fluencyScore,
                it.integrityScore, studyReport, mType
            )
        }
    }

    override fun refreshPage() {
        // Shown only when practiced and not processing. For example, practiced true with
        // processing true gives false.
        mParentViewModel.showRightButton.value =
            RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun processingStatus(isBegin: Boolean) {
        mIsBeginProcess = isBegin
        // Published to the parent so it can react while processing runs.
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    companion object {
        private const val RESOURCE_ID = "resource_id"

        private const val RESOURCE_CODE = "resource_code"

        private const val RESOURCE_TYPE = "resource_type"

        private const val TYPE = "type"

        /**
         * Builds the argument bundle that onCreate reads back by the same keys.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ) = EikenPassageShadowFollowFragment().apply {
            arguments = Bundle().apply {
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt(RESOURCE_TYPE, resourceType)
                putInt(TYPE, type)
            }
        }
    }
}
