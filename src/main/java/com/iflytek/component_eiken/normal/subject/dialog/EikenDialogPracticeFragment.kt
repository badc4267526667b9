/*
 * Shows a sequence of dialog sentence cards for speaking practice and uploads each evaluated
 * recording as a practice log. The fragment-scoped SubjectViewModel loads the data and uploads
 * results. The activity-scoped EikenRWLViewModel receives the right-button event and the recording
 * or playing flag. Arguments are read in onCreate, and lazyInit then calls setResourceParams,
 * whose result arrives through the dialogPracticeLog observer. After each evaluation,
 * handleEvaluatedResult stores the result and calls submit. The uploadPracticeLogResult observer
 * then shows the scored view on success, or a retry dialog on failure.
 */
package com.iflytek.component_eiken.normal.subject.dialog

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
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toStringCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class EikenDialogPracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    private lateinit var mViewModel: SubjectViewModel

    private lateinit var mParentViewModel: EikenRWLViewModel

    private lateinit var mData: CommonSpeakingCardEntityWrapper

    /**
     * Replaced by the guid of each loaded dataset and sent with every upload, so it stays empty
     * until the first successful load.
     */
    private var mGuid = ""

    private var mResourceId = 0

    private var mResourceCode = ""

    private var mResourceType = 0

    private var mType = 0


    /**
     * Holds the duration of the latest evaluation, so a retried upload sends the same value again.
     */
    private var mRecordTime = 0

    /**
     * Set only by the refresh bus message and cleared on the next success or error delivery, so it
     * picks freshData instead of a full setup.
     */
    private var mIsRefresh = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0 or an empty string.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        // The SubjectViewModel is scoped to this fragment, while the parent view model is scoped
        // to the activity so it shares state with the host screen.
        mViewModel = ViewModelProvider(
            this, EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        mParentViewModel = ViewModelProvider(
            requireActivity(), EikenInjectUtils.provideRWLViewModelFactory()
        ).get(EikenRWLViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { it ->
            it.success {
                // Reads the stored result rather than the response, so success shows the card for
                // the evaluation that was just submitted.
                mResultEntity?.let {
                    showEvaluatedView(it, true)
                    practiceDataSubmitSuccess(it)
                }
            }
            it.fail {
                // The retry calls submit, which re-reads mResultEntity and mRecordTime and resends
                // the same evaluation.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }

        // The retry only re-requests data; the dialogPracticeLog observer registered in lazyInit
        // handles the reply.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {

        mViewModel.dialogPracticeLog.observe(viewLifecycleOwner) { data: SentencePracticeStatusData ->
            // init data...
            val success = data.success
            if (success != null) {
                mData = success
                mGuid = success.guid
                // On a refresh, the existing cards are updated in place and the right button and
                // content state are left as they are.
                if (mIsRefresh) {
                    mIsRefresh = false
                    freshData(mData)
                } else {
                    // On the first load, the adapter is filled, the challenge button is published
                    // to the host, and the completion check runs.
                    setNewInstance(success)
                    mParentViewModel.showRightButton.value = mRightEvent
                    showContent()
                    checkIfAllPracticed()
                }
            } else {
                data.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:" + data.error)
                // Cleared on error too, so after a failed refresh the next successful load does a
                // full setup.
                mIsRefresh = false
                showError()
            }
        }

        // status 100 / 101: recording or playing
        getStateHelper().currentStatus.observe(viewLifecycleOwner) {
            // True only for the recording and evaluating states; every other status clears the
            // flag in the shared view model.
            mParentViewModel.isInRecordingOrPlaying.value = it == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING ||
                    it == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING

        }

        // init data...
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)

        // Observed with the fragment itself as owner, not viewLifecycleOwner; each message marks a
        // refresh and reloads the same resource.
        LiveEventBus.get("eiken_msg_key_fresh_dialog_practice_page", NoneParamsMsgEvent::class.java)
            .observe(this) {
                mIsRefresh = true
                mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
            }

    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Stored before submit because both submit and the upload success observer read this
        // field.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal var mResultEntity: EvaluateResultEntity? = null

    /**
     * Does nothing when no result is stored. The request id comes from the card that is currently
     * shown, and the mp3 file is attached only when its path is not blank.
     */
    private fun submit() {
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            val reqId = mCurrentData.id
            mViewModel.uploadPracticeLog(
                mResourceId, reqId,
                it.evaluatedOriginResult, it.mp3Url, it.xmlUrl, it.renderedText,
                it.totalScore, mGuid, mRecordTime,
                if (!mp3Path.isNullOrBlank()) File(mp3Path) else null, it.accuracyScore,
                it.fluencyScore, it.integrityScore, null, mType
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the completion check again whenever the page returns to the foreground.
        checkIfAllPracticed()
    }

    override fun finishedAllPracticeOnce() {
        super.finishedAllPracticeOnce()
        (activity as? BaseActivity)?.let {
            // The callback moves the card list back to position 0.
            EikenNextChapterHelper.goWithDialog(it, mType, mResourceId) {
                this.moveToPosition(0, false)
            }
        }
    }

    /**
     * Recordings are stored under a folder built from the user code, the fixed "dialog" segment
     * and the resource code.
     */
    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "dialog",
            mResourceCode
        )
    }

    override fun refreshPage() {
        // Publishes the same challenge button event again to the host view model.
        mParentViewModel.showRightButton.value = mRightEvent
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    /**
     * Created together with the fragment, and getCardAdapter always returns this same instance.
     */
    private val mCardAdapter = WordSentenceCardAdapter()

    /**
     * The button label is resolved once, when the fragment instance is constructed.
     */
    private val mRightEvent: RightButtonEvent = RightButtonEvent(
        true,
        com.iflytek.library_business.R.string.bus_str_challenge.toStringCompat
    )

    companion object {

        private const val RESOURCE_ID = "resource_id"

        private const val RESOURCE_CODE = "resource_code"

        private const val RESOURCE_TYPE = "resource_type"

        private const val TYPE = "type"


        // Stores the values in the arguments Bundle so they survive recreation, and onCreate reads
        // them back with the same keys.
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ): EikenDialogPracticeFragment {
            return EikenDialogPracticeFragment().apply {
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
