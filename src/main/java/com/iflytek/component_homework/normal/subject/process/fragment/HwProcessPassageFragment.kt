/*
 * Shows a followup passage card for one homework resource and uploads the spoken evaluation for
 * it. Ids come from the arguments that newInstance writes, and onCreate reads them back. Page
 * content comes from the passage practice log held by the activity-scoped view model, which
 * lazyInit observes. Each evaluated recording is cached and sent through the fragment-scoped view
 * model. On upload success the activity moves to the next resource, and on failure a dialog lets
 * the user retry the same upload.
 */
package com.iflytek.component_homework.normal.subject.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.library_business.card.followup.AbsCommonFollowupCardFragment
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwProcessPassageFragment : AbsCommonFollowupCardFragment() {

    /**
     * Fragment-scoped view model, used only for the upload and its result. Its factory and
     * repository singleton are the same ones used for mActivityViewModel.
     */
    private val mViewModel: HwProcessViewModel by lazy {
        val provider = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(this, provider).get(HwProcessViewModel::class.java)
    }

    /**
     * Activity-scoped instance, so passagePracticeLog is the one the hosting activity shares. This
     * fragment only observes it.
     */
    private val mActivityViewModel: HwProcessViewModel by lazy {
        val provider = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(requireActivity(), provider).get(HwProcessViewModel::class.java)
    }

    /**
     * The last result and its duration are kept here so that the retry in the network error dialog
     * can call submit again without a new recording.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    private var mRecordTime: Int = 0

    private var mGuid = ""
    // 题目id
    private var mTopicId = 0
    // 作业id
    private var mHomeworkId = 0
    // 资源id
    private var mResourceId = 0
    // 资源code
    private var mResourceCode = ""
    // 当前已作答到的页数
    private var mCurrentAnsweredIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing, each field keeps its default: an empty string or 0.
        mGuid = arguments?.getString("guid") ?: ""
        mTopicId = arguments?.getInt("topic_id") ?: 0
        mHomeworkId = arguments?.getInt("homework_id") ?: 0
        mResourceId = arguments?.getInt("resource_id") ?: 0
        mResourceCode = arguments?.getString("resource_code") ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0
        // The flag is removed in onCreate, before the view exists and before any code in
        // onViewCreated runs.
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        canSliding(false)
        coverBackPressEvent()
        setCurrentPracticeMode(2, true)
        subscribeSpecialConfigMSG()

        // Tied to the view lifecycle. A successful upload ends the practice, and a failed one
        // offers a retry through submit, which reuses mResultEntity.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                finishedAllPractice()
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    /**
     * Detaches the lazyInit observer before asking the activity for the next resource. After that,
     * later passage log values no longer reach this fragment.
     */
    override fun setLastPageAction(): (() -> Unit)? {
        return {
            mActivityViewModel.passagePracticeLog.removeObservers(viewLifecycleOwner)
            (activity as? HwProcessActivity)?.nextResource(mResourceId)
        }
    }

    /**
     * Same hand-off as the last page action, but it hides the evaluated view first.
     */
    override fun finishedAllPractice() {
        showEvaluatedView(false)
        mActivityViewModel.passagePracticeLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.nextResource(mResourceId)
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the most recent config posted before this subscription, so
        // the checkbox and speed state are set at once.
        LiveEventBus
                .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
                .observeSticky(this, Observer { config ->
                    CommonHelper.setCheckBox(this, config)
                    // supportAudioSpeedAdjustment returns false in this class, so isSlow is false
                    // whatever config.speech_speed holds.
                    val isSlow = if (supportAudioSpeedAdjustment()) config.speech_speed == 1 else false
                    showSpeechSpeed(isSlow)
                })
    }

    override fun lazyInit() {
        // Uses viewLifecycleOwner, so lazyInit must run while the fragment's view exists.
        mActivityViewModel.passagePracticeLog.observe(viewLifecycleOwner) {
            it?.run {
                when {
                    // Content is shown only when successFulltext is present. Any other non-null
                    // value, even one whose error is null, shows the error page.
                    successFulltext != null -> {
                        successFulltext?.let {
                            // The page index is one less than the passed index. For example,
                            // current_index 3 gives currentIndex 2, and 0 gives -1.
                            it.currentIndex = mCurrentAnsweredIndex - 1
                            setNewInstance(it)
                            showContent()
                        }
                    }
                    else -> {
                        error?.debugToast()
                        LogFactory.i(TAG, "init page fatal error:$error")
                        showError()
                    }
                }
            }
        }
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // If there is no cached result, submit sends nothing.
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            val studyReportMap = StudyReportHelper.studyReport(it)
            // mp3File is sent only when mp3Path is not blank, and guid is passed through checkGUID
            // first.
            mViewModel.uploadSpeakingPracticeLog(
                    resourceId = mResourceId,
                    0,
                    evaluatedResult = it.evaluatedOriginResult,
                    mp3Url = it.mp3Url,
                    xmlUrl = it.xmlUrl,
                    evaluatedHtml = it.renderedText,
                    score = it.totalScore,
                    guid = mGuid.checkGUID(),
                    recordTime = mRecordTime,
                    mp3File = if (!mp3Path.isNullOrBlank()) File(mp3Path) else null,
                    category = it.category,
                    accuracyScore = it.accuracyScore,
                    fluencyScore = it.fluencyScore,
                    integrityScore = it.integrityScore,
                    studyReport = studyReportMap,
                    topicId = mTopicId,
                    homeworkId = mHomeworkId
            )
        }
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    /**
     * The record folder is built from the stored user code, the fixed "passage" segment and this
     * resource's code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "passage", mResourceCode)
    }

    companion object {

        /**
         * The bundle keys must match the ones read in onCreate, or those fields fall back to their
         * defaults.
         */
        fun newInstance(topicId: Int, homeworkId: Int, resourceId: Int, resourceCode: String, guid: String, currentIndex: Int): HwProcessPassageFragment {
            return HwProcessPassageFragment().apply {
                arguments = Bundle().apply {
                    putString("guid", guid)
                    putInt("topic_id", topicId)
                    putInt("homework_id", homeworkId)
                    putInt("resource_id", resourceId)
                    putString("resource_code", resourceCode)
                    putInt("current_index", currentIndex)
                }
            }
        }
    }
}
