/*
 * Runs passage shadow-following practice for one textbook resource. It reads jump params from the
 * fragment arguments, asks the sentence view model for the practice log, and passes that log to
 * the base class. Each evaluation result from the base class is uploaded through the
 * activity-scoped common view model. If the upload succeeds, it opens the result screen; if it
 * fails, a dialog lets the user resubmit. The guid field ties each upload to the loaded log.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.passage

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.shadowfollow.AbsCommonPassageShadowFollowFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

/***********************************
 * @ClassName:      TBPassageFollowingFragment
 * @Description:    教材跟读
 ***********************************/
class TBPassageFollowingFragment : AbsCommonPassageShadowFollowFragment() {

    /**
     * Built with the injected factory and scoped to the activity, so fragments of the same
     * activity share it. It is assigned in onCreate and must not be read before then.
     */
    private lateinit var mViewModel: SentenceViewModel

    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    private var mParams: TBCommonJumpParams? = null

    private var mResourceId = 0

    private var mResourceCode = ""

    /**
     * Holds the latest result so the retry in the network-error dialog can upload it again. While
     * it is null, submit sends nothing.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    private var mRecordTime = 0

    /**
     * Comes from the loaded practice log and is sent with every upload. After a successful upload
     * it is reset to "".checkGUID().
     */
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity(), TbInjectUtils.provideSentenceViewModelFactory())[SentenceViewModel::class.java]
        // API 33 added the typed getSerializable. Older versions use the untyped call with a safe
        // cast, so a missing or wrong-typed value gives null, which leaves id 0 and code "".
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        // On success, the title status comes from the params when customRightTitle is true,
        // otherwise from log.isPracticed. On failure, the error screen is shown, and its retry
        // reloads through setResourceParams.
        mViewModel.shadowFollowPracticeLog.observe(viewLifecycleOwner) {
            val log = it.success
            if (log != null) {
                mGuid = log.guid.checkGUID()
                // When mParams is null, params?.customRightTitle is not true, so the log's
                // isPracticed value is used.
                mParams.let { params ->
                    if (params?.customRightTitle == true) {
                        mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                    } else {
                        mCommonViewModel.rightTitleStatus.value = log.isPracticed
                    }
                }
                setNewInstance(log)
            } else {
                it.error?.let { msg ->
                    msg.debugToast()
                }
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Steps on success: finish processing, report the entity, open the result screen
                // with supportFeedback true and lastGrade false, then finish this activity. It
                // resets state only when params exist.
                setJumpAction()
                endProcessing()
                mResultEntity?.let { entity ->
                    practiceDataSubmitSuccess(entity)
                }
                mParams?.let {
                    it.supportFeedback = true
                    it.lastGrade = false
                    TBPassageFollowingResultActivity.startActivity(requireActivity(), it)
                    finishCurrentActivity()
                }
                resetAllStatus()
                mGuid = "".checkGUID()
            }
            it.fail {
                showNetErrorDialog({
                    // The retry reuses the stored result and record time, so it uploads the same
                    // attempt.
                    submit()
                })
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // isBegin is ignored; the right title is hidden at both the start and the end of
        // processing.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        mResultEntity?.let {
            // The score comes from StudyReportHelper. The sub-scores and file URLs are passed
            // straight from the entity.
            val score = StudyReportHelper.studyReport(it)
            mCommonViewModel.uploadCommonExerciseLog(
                mGuid, mResourceId, 1, null, null, null, score, it.mp3Path, it.renderedText, mRecordTime, it.mp3Url, it.xmlUrl,
                it.accuracyScore,it.fluencyScore,it.integrityScore,it.totalScore)
        }
    }

    override fun recordFileParenPath(): String {
        // The recording folder is keyed by the current user code, the fixed module name and this
        // resource's code.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "passage_following", mResourceCode)
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * Puts the params in the arguments under PARAMS, which onCreate reads back.
         */
        fun newInstance(params: TBCommonJumpParams): TBPassageFollowingFragment {
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            val fragment = TBPassageFollowingFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
