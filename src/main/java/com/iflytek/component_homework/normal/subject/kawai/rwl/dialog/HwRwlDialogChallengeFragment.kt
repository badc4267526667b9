/*
 * Runs one dialog-challenge practice on top of the shared base challenge fragment. It reads ids
 * from its arguments, loads the dialog through an activity-scoped view model and hands the data to
 * the base page. Each evaluated recording is saved in fields and uploaded as a practice log, and
 * the base page moves on only after the upload succeeds. A failed upload opens a dialog that sends
 * the same result again. When the base page reports the end, the fragment opens the result
 * activity with the same params object and closes its own activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.dialogchallenge.AbsCommonDialogChallengeFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwRwlDialogChallengeFragment : AbsCommonDialogChallengeFragment() {

    companion object {
        /**
         * Argument key for the serialized params; the result activity uses the same string for its
         * intent extra.
         */
        private const val PARAMS = "params"

        /**
         * Params go into the arguments bundle, so a re-created fragment can still read them back
         * in onCreate.
         */
        fun newInstance(params: HwCommonJumpParams): HwRwlDialogChallengeFragment {
            val fragment = HwRwlDialogChallengeFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null when the arguments lack params or hold another type; the ids then fall back to 0 and
     * "", and processEnd does nothing.
     */
    private var mParams: HwCommonJumpParams? = null

    private lateinit var mUploadViewModel: SubjectViewModel
    private lateinit var mViewModel: EikenRwlViewModel
    /**
     * Assigned only when dialogProcessing delivers data; submitResult indexes its items by the
     * base page's current position.
     */
    private lateinit var mData: CommonDialogChallengeCardWrapper

    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceCode: String = ""

    /**
     * The last evaluation and its duration are kept so the retry from the network-error dialog can
     * resend the same result.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0
    /**
     * Taken from the loaded dialog data and sent with every uploaded log.
     */
    private var mGuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The upload view model is scoped to this fragment, so its upload results reach only this
        // page.
        mUploadViewModel = ViewModelProvider(
            this, HwInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        // Scoped to the host activity, so other fragments in that activity that use the same
        // factory and class get this same instance.
        mViewModel = ViewModelProvider(
            requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory()
        ).get(EikenRwlViewModel::class.java)

        mParams = arguments?.getSerializable(
            PARAMS
        ) as? HwCommonJumpParams

        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // A sticky observer also receives the last config posted before it subscribed, and it
        // stops with this fragment's lifecycle.
        LiveEventBus.get(
            "hw_msg_key_special_config", HwSpecialConfig::class.java
        ).observeSticky(this, Observer {
            CommonHelper.setCheckBox(this, it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mResourceCode starts from the launch params and is updated when dialogProcessing delivers
        // data, so a retry reuses the latest code known.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        // The loading state stays until dialogProcessing delivers data or an error.
        showLoading()
        coverBackPressEvent()
        mViewModel.dialogProcessing.observe(viewLifecycleOwner) {
            // Success stores the data, guid and resource code; any other result shows the error
            // only as a debug toast and then the error page, whose retry asks for the data again.
            it.success?.let { data ->
                mData = data
                mGuid = data.guid
                setNewInstance(data)
                mResourceCode = data.resourceCode
            } ?: kotlin.run {
                it.error?.debugToast()
                showError()
            }
        }

        mUploadViewModel.uploadPracticeLogResult.observe(
            viewLifecycleOwner
        ) {
            // The base page advances only after the log is saved; on failure the dialog's action
            // calls submitResult again with the stored result.
            it success { continueProcessing() }
            it fail { showNetErrorDialog({ submitResult() }) }
        }
    }

    /**
     * The base page calls this after each evaluation; the upload starts right away.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submitResult()
    }

    /**
     * Does nothing if no evaluation has been stored yet.
     */
    internal fun submitResult() {
        mResultEntity?.let {
            val voicePath = it.mp3Path

            // The question id comes from the card at the base page's current position, cast to the
            // dialog card type.
            val questionId = (mData.items[getCurrentPosition()] as CommonDialogChallengeCardEntity).id
            val content = it.evaluatedOriginResult
            val mp3Url = it.mp3Url
            val xmlUrl = it.xmlUrl
            val info = it.renderedText
            val score = it.totalScore
            val duration = mRecordTime
            val guid = mGuid
            // A null or blank local path sends no file, only the URLs from the evaluation.
            val mp3File = if (voicePath.isNullOrBlank()) null else File(voicePath)

            val category = it.category
            val accuracyScore = it.accuracyScore
            val fluencyScore = it.fluencyScore
            val integrityScore = it.integrityScore

            mUploadViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId, questionId = questionId, evaluatedResult = content,
                mp3Url = mp3Url, xmlUrl = xmlUrl, evaluatedHtml = info, score = score, guid = guid,
                recordTime = duration, mp3File = mp3File, category = category,
                accuracyScore = accuracyScore, fluencyScore = fluencyScore,
                integrityScore = integrityScore, topicId = mTopicId, homeworkId = mHomeworkId
            )
        }
    }

    override fun processEnd() {
        super.processEnd()

        // Feedback and the right title are switched on in the shared params object before it is
        // passed to the result page.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwRwlDialogChallengeResultActivity.startActivity(requireActivity(), it)
            // The challenge activity closes, so Back from the results does not return to the
            // finished practice.
            finishCurrentActivity()
        }
    }

    /**
     * The record folder depends on the user code and the current resource code, which changes once
     * the dialog data arrives.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "dialog",
            mResourceCode
        )
    }

    // Initialization type handed to the base challenge page
    override fun setInitType(): Int {
        return 3
    }
}
