/*
 * Runs one sentence-following practice: jump parameters come in through the fragment arguments,
 * practice data arrives through a view model shared with the activity, and each evaluated
 * recording is uploaded through a view model owned by this fragment. The practice log observed in
 * lazyInit stores its guid and hands the data to the base class. The base class then reports each
 * evaluation to handleEvaluatedResult, which keeps the result and calls submit. A failed upload
 * offers a retry that calls submit again with the same stored result, while a successful one shows
 * the evaluation and reports it as submitted.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.sentence

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.sentencefollowing.AbsSentenceFollowingFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwRwlSentenceFollowingFragment : AbsSentenceFollowingFragment() {
    companion object{
        private const val PARAMS = "params"

        /**
         * The params are stored under the same key that onCreate reads back, so a fragment built
         * any other way starts with null params and zero ids.
         */
        fun newInstance(params: HwCommonJumpParams): HwRwlSentenceFollowingFragment {
            val fragment = HwRwlSentenceFollowingFragment()
            val bundle = Bundle().apply {
                putSerializable(PARAMS,params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
    private lateinit var mUploadViewModel:SubjectViewModel
    private lateinit var mViewModel:EikenRwlViewModel
    private var mResourceId = 0 //资源ID，内容ID
    private var mResourceCode = ""
    private var mParams: HwCommonJumpParams? = null
    private var mRecordTime = 0

    private var mGuid = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    /**
     * Only the latest evaluation is kept; submit and the upload-success handler both read it, so a
     * retry resends this same result.
     */
    var mResultEntity:EvaluateResultEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUploadViewModel = ViewModelProvider(this, HwInjectUtils.provideSubjectViewModelFactory())[SubjectViewModel::class.java]
        // Scoped to the activity rather than the fragment, so the practice log and resource params
        // are shared with anything else in that activity using this view model.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory())[EikenRwlViewModel::class.java]
        // The safe cast gives null when the argument is missing, so the ids below fall back to 0
        // and the code to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(36)
    }

    /**
     * 特殊配置信息
     */
    private fun subscribeSpecialConfigMSG() {
        // A sticky observer also receives the last config posted before this subscription.
        LiveEventBus.get<HwSpecialConfig>("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it!!)

                //决定是否展示语音调节的UI
                val visibility = supportAudioSpeedAdjustment() && it.speech_speed == 1
                showSpeechSpeed(visibility)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRetryClick {
            // Retrying a failed load sends the same topic, code and resource id back to the shared
            // view model.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        coverBackPressEvent()
        subscribeSpecialConfigMSG()

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.apply {
                    showEvaluatedView(this, true)
                    practiceDataSubmitSuccess(this)
                }
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }

    }

    override fun lazyInit() {
        mViewModel.sentenceFollowPracticeLog.observe(viewLifecycleOwner, {
            if (it.success != null) {
                val practiceLog = it.success
                // The guid is sent with every upload, so it stays empty until a practice log has
                // arrived.
                mGuid = practiceLog.guid
                //更新数据源
                setNewInstance(practiceLog)
            } else {
                it.error?.debugToast()
                showError()
            }
        })
    }

    override fun recordFileParenPath(): String {
        // The user code and resource code are both in the path, so recordings are kept apart per
        // user and per resource.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "sentence_following", mResourceCode)
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit(){
        mResultEntity?.run {
            val recordFile = mp3Path
            // The sentence id is the index of the item the base class currently shows, so it must
            // be read before the current item changes.
            val sentenceId =  mCurrentData.index
            val studyReport = StudyReportHelper.studyReport(this)
            // The resource id comes from mParams, not from mResourceId, and a blank mp3 path sends
            // a null file instead of a file object.
            mUploadViewModel.uploadSpeakingPracticeLog(
                mParams?.resourceId ?: 0,
                sentenceId,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                mGuid,
                mRecordTime,
                if (recordFile.isNullOrBlank()) null else File(recordFile),
                category,
                accuracyScore,
                fluencyScore,
                integrityScore,
                studyReport,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }

    }

    /**
     * Nothing happens when mParams is null; otherwise the feedback and title flags are set on the
     * params before they are passed to the result screen.
     */
    override fun setLastNextItemClickEvent(): () -> Unit = {
        mParams?.apply {
            //显示反馈等
            supportFeedback = true
            showRightTitle = true
            HwRwlSentenceFollowingResultActivity.startActivity(requireActivity(), this)
            finishCurrentActivity()
        }
    }
}
