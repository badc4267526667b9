/*
 * A word read-aloud practice page built on a shared speaking-card base class. onCreate reads the
 * resource id, code and type from arguments and gets a fragment-scoped SubjectViewModel and an
 * activity-scoped EikenRWLViewModel. lazyInit asks the subject view model to load the practice log
 * and fills the cards from it. Each evaluation result the base class hands over is stored in
 * fields and uploaded, so a failed upload can be retried without recording again. Recording and
 * playback status and the right-button visibility are pushed to the parent view model.
 */
package com.iflytek.component_eiken.normal.subject.word.reading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SentencePracticeStatusData
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import java.io.File

/**
 * 单词朗读界面
 */
class EikenWordReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    /**
     * Picks the resource name in getSentenceResource and is passed to both the upload and the
     * next-chapter dialog.
     */
    private var mType: Int = 0
    private var mResourceType: Int = 0
    private val mCardAdapter = WordSentenceCardAdapter()
    /**
     * Filled from the loaded practice log and sent with each upload; it stays empty until that
     * load succeeds.
     */
    private var mGuid = ""

    /**
     * Holds the last evaluation so submit() can run again from the retry dialog.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mResourceId = it.getInt(RESOURCE_ID, 0)
            mResourceCode = it.getString(RESOURCE_CODE, "")
            mResourceType = it.getInt(RESOURCE_TYPE, 0)
            mType = it.getInt(TYPE, 0)
        }
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        // Scoped to this fragment, so each page instance gets its own SubjectViewModel.
        mViewModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)
        val parentFactory = EikenInjectUtils.provideRWLViewModelFactory()
        // Scoped to the activity, so its flags are shared with the hosting page.
        mParentViewModel =
            ViewModelProvider(requireActivity(), parentFactory).get(EikenRWLViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // On success the scored view is shown for the stored entity before the base class is told.
        // On failure the dialog calls submit() again with the same stored result.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                    practiceDataSubmitSuccess(entity)
                }
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }

        // 2: recording, 100/101: playing
        getStateHelper().currentStatus.observe(viewLifecycleOwner) {
            // The flag is true only for audio playing, recording or evaluating. Any other status
            // clears it.
            mParentViewModel.isInRecordingOrPlaying.value =
                (it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING)
        }
        // A retry after a load error sends the same parameters again, which refreshes
        // wordReadingPracticeLog.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        // A non-null success fills the cards, hides the right button and checks whether every card
        // is already practiced. Otherwise the error is logged and the error state is shown.
        mViewModel.wordReadingPracticeLog.observe(viewLifecycleOwner) { it: SentencePracticeStatusData ->
            if (it.success != null) {
                mGuid = it.success.guid
                setNewInstance(it.success)
                mParentViewModel.showRightButton.value = RightButtonEvent(false)
                showContent()
                checkIfAllPracticed()
            } else {
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:" + it.error?.toString())
                showError()
            }
        }
        // Starts the load whose result the observer above handles.
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // submit() reads these fields rather than parameters, so they must be set first.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        mResultEntity?.apply {
            // mCurrentData is the card currently shown by the base class. A null or blank mp3Path
            // sends no file.
            mViewModel.uploadPracticeLog(
                mResourceId,
                mCurrentData.id,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                mGuid,
                mRecordTime,
                mp3Path.let { path -> if (path.isNullOrBlank()) null else File(path) },
                accuracyScore,
                fluencyScore,
                integrityScore,
                null,
                mType
            )
        }
    }

    /**
     * Only a BaseActivity host gets the next-chapter dialog. Its callback jumps back to the first
     * card.
     */
    override fun finishedAllPracticeOnce() {
        super.finishedAllPracticeOnce()
        if (activity is BaseActivity) {
            EikenNextChapterHelper.goWithDialog(
                activity = activity as BaseActivity,
                type = mType,
                resourceId = mResourceId
            ) {
                moveToPosition(0, false)
            }
        }
    }

    override fun recordFileParenPath(): String {
        // The recording folder is built from the user code, the fixed "word_reading" segment and
        // the resource code.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "word_reading",
            mResourceCode
        )
    }

    override fun refreshPage() {
        mParentViewModel.showRightButton.value = RightButtonEvent(false)
    }

    override fun processingStatus(isBegin: Boolean) {
        mParentViewModel.isBeginProcessing.value = true
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun getSentenceResource(): String {
        // For example, mType 5 or 6 gives "tokyo_higher_resources". Any unlisted value, including
        // the default 0, falls to "eiken_suggest_one_exam".
        return when (mType) {
            2 -> "eiken_suggest_word_learn"
            3 -> "eiken_common_test"
            4 -> "eiken_wenli_resources"
            5, 6 -> "tokyo_higher_resources"
            11 -> "eiken_train"
            else -> "eiken_suggest_one_exam"
        }
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    override fun setResourceId(): Int {
        return mResourceId
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    companion object {
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_ID = "resource_id"
        private const val TYPE = "type"
        private const val RESOURCE_TYPE = "resource_type"

        /**
         * The bundle keys match those read in onCreate. A fragment created without them falls back
         * to 0 and an empty code.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int,
        ): EikenWordReadingFragment {
            val fragment = EikenWordReadingFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt(RESOURCE_TYPE, resourceType)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
