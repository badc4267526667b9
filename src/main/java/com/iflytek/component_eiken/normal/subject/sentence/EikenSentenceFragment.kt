/*
 * Runs one sentence-reading speaking practice as a card fragment on top of the shared
 * word/sentence speaking base class. onCreate reads the arguments and obtains two view models: a
 * fragment-scoped SubjectViewModel for loading and uploading, and an EikenRWLViewModel scoped to
 * the host activity for shared UI flags. lazyInit observes the practice log and starts the load.
 * Cards are then filled, and each evaluated recording reaches handleEvaluatedResult, which stores
 * it and uploads it. Only a successful upload shows the scored view. Recording and playback status
 * is mirrored into the activity-scoped model.
 */
package com.iflytek.component_eiken.normal.subject.sentence

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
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

class EikenSentenceFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"

        private const val TYPE = "type"//资源类型
        /**
         * The four values go into the arguments bundle, and onCreate reads them back under the
         * same private keys.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ):
                EikenSentenceFragment {
            val fragment = EikenSentenceFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt(RESOURCE_TYPE, resourceType)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so the flags set here live beyond this fragment.
     */
    private lateinit var mParentViewModel: EikenRWLViewModel
    private lateinit var mViewModel: SubjectViewModel
    private var mResourceId = 0
    private var mResourceCode: String = ""
    private var mResourceType = 0

    private var mRecordTime = 0
    /**
     * Filled from the loaded practice log and sent back with every upload.
     */
    private var mGuid = ""
    private var mType = 0//资源类型


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, and the elvis covers null arguments, so each field
        // falls back to 0 or "".
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0

        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SubjectViewModel::class.java]

        val rwlFactory = EikenInjectUtils.provideRWLViewModelFactory()
        mParentViewModel = ViewModelProvider(requireActivity(), rwlFactory)[EikenRWLViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // On success this reuses the stored mResultEntity rather than data from the response. On
        // failure the retry dialog calls submit again with that same stored result.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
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
        // The parent flag is true only for audio playing, recording, or evaluating, and false for
        // any other status.
        getStateHelper().currentStatus.observe(viewLifecycleOwner) { status ->
            // recording or audio playing states
            mParentViewModel.isInRecordingOrPlaying.value =
                status == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING
                        || status == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING
                        || status == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }
        // Repeats the same call lazyInit uses to start loading, with unchanged parameters.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        // A non-null success keeps the guid, hides the right button, loads the cards and shows
        // content. Anything else gives a debug toast, a log entry and the error view.
        mViewModel.sentenceReadingPracticeLog.observe(viewLifecycleOwner) {
            val successValue = it.success
            if (successValue != null) {
                successValue.apply {
                    mGuid = this.guid
                    mParentViewModel.showRightButton.value = RightButtonEvent(false)
                    setNewInstance(successValue)
                    showContent()
                    checkIfAllPracticed()
                }
            } else {
                it.error?.debugToast()
                LogFactory.i(
                    this@EikenSentenceFragment.TAG,
                    "init page fatal error:${it.error}"
                )
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    /**
     * Stays null until the first evaluation, and while it is null submit does nothing.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped:Boolean
    ) {
        mResultEntity = result
        // isSkipped is not used, so skipped results are uploaded the same way as any other.
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        mResultEntity?.apply {
            val mp3Path = this.mp3Path
            val file =
                if (mp3Path.isNullOrBlank()) null else File(mp3Path)
            mViewModel.uploadPracticeLog(
                mResourceId,
                this@EikenSentenceFragment.mCurrentData.id,
                this.evaluatedOriginResult,
                this.mp3Url,
                this.xmlUrl,
                this.renderedText,
                this.totalScore,
                mGuid,
                mRecordTime,
                file,
                this.accuracyScore, this.fluencyScore, this.integrityScore,
                null,
                mType
            )
        }
    }

    override fun finishedAllPracticeOnce() {
        super.finishedAllPracticeOnce()
        (activity as? BaseActivity)?.apply {
            // The dialog only appears when the host is a BaseActivity. Its callback moves the list
            // back to position 0.
            EikenNextChapterHelper.goWithDialog(this, mType, mResourceId, {
                moveToPosition(0, false)
            })
        }
    }

    override fun getSentenceResource(): String {
        // For example, mType 5 and 6 both give "tokyo_higher_resources", while 0, 1 or any
        // unlisted value falls to "eiken_suggest_one_exam".
        return when (mType) {
            2 -> "eiken_suggest_word_learn"
            3 -> "eiken_common_test"
            4 -> "eiken_wenli_resources"
            5->"tokyo_higher_resources"
            6->"tokyo_higher_resources"
            11 -> "eiken_train"
            else -> "eiken_suggest_one_exam"
        }
    }

    /**
     * The path is built from the stored user code, the fixed "sentence_reading" segment and this
     * resource's code.
     */
    override fun recordFileParenPath(): String = EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
        SharedPreferenceStorage.userCode,
        "sentence_reading",
        mResourceCode
    )

    override fun refreshPage() {
        mParentViewModel.showRightButton.value = RightButtonEvent(false)
    }

    override fun processingStatus(isBegin: Boolean) {
        // isBegin is ignored, so the parent flag is set to true on every call.
        mParentViewModel.isBeginProcessing.value = true
    }

    override fun setResourceId(): Int = mResourceId

    override fun setResourceCode(): String = mResourceCode

    /**
     * One adapter is kept, so getCardAdapter returns the same instance on every call.
     */
    private val mCardAdapter: WordSentenceCardAdapter = WordSentenceCardAdapter()
    override fun getCardAdapter(): WordSentenceCardAdapter = mCardAdapter

    override fun showTranslationHeader(): Boolean = true

    override fun showPageIndex(): Boolean = true

    override fun showDetailScorePopWin(): Boolean = true

    /**
     * Speech recognition is switched off here, while translation header, page index, score popup
     * and speed adjustment are all on.
     */
    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean = true




}
