/*
 * Runs a textbook sentence speaking practice screen on top of the shared word/sentence speaking
 * card base. onCreate reads the jump params and gets a TextbookViewModel scoped to the activity,
 * and onViewCreated sets the base behaviours and observes three results: card data loading,
 * practice log upload and speech recognition. After the base reports an evaluation,
 * handleEvaluatedResult stores it and submit uploads it. A successful upload shows the evaluated
 * view and reports the result back to the base, while a failed upload offers a retry of submit.
 * Speech recognition is asked for again while the returned text is blank, up to a fixed limit.
 */
package com.iflytek.component_homework.normal.subject.textbook.sentence

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwTbSentenceFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The params are stored as a Serializable under PARAMS, and onCreate reads them back.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbSentenceFragment {
            val fragment = HwTbSentenceFragment()
            val arguments = Bundle()
            arguments.putSerializable(PARAMS, params)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: TextbookViewModel
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0

    private var mResultEntity: EvaluateResultEntity?=null
    private var mRecordTime=0
    private var mGuid=""
    private var mRequestCount=0


    private val mCardAdapter= WordSentenceCardAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.let {
            // From API 33 the typed getSerializable is used; older versions use a safe cast, which
            // gives null if the stored value has another type.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(PARAMS, HwCommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? HwCommonJumpParams
            }
        }
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // The view model is scoped to the activity, so it outlives this fragment's view. Missing
        // params leave every id at 0 and the resource code empty.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    private fun subscribeSpecialConfigMSG(){
        // observeSticky sends the last posted config straight away on subscription, bound to this
        // fragment's lifecycle; config!! throws if null was posted.
        LiveEventBus.get("hw_msg_key_special_config",HwSpecialConfig::class.java)
            .observeSticky(this){ config->
                CommonHelper.setCheckBox(this,config!!)
                // supportAudioSpeedAdjustment always returns true here, so the speed control shows
                // exactly when speech_speed equals 1.
                showSpeechSpeed(if(supportAudioSpeedAdjustment())config.speech_speed==1 else false)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        showPracticeCountInDetailPopWin()
        coverBackPressEvent()
        showQuitDialogAnyTime()
        subscribeSpecialConfigMSG()
        // Retry sends the same four ids to the view model again, and its
        // sentenceSpeakingProcessing result is handled below.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
        mViewModel.sentenceSpeakingProcessing.observe(viewLifecycleOwner){
            // A result with no success data goes to the error view.
            it.success?.let { successData->
                handleResult(successData)
            } ?: run{
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){
            it.success {
                // Uses the result kept by handleEvaluatedResult; if none is stored, nothing is
                // shown.
                mResultEntity?.let { mResultEntity ->
                    showEvaluatedView(mResultEntity, true)
                    practiceDataSubmitSuccess(mResultEntity)
                }
            }
            it.fail {
                // Retrying from the dialog calls submit again, which rereads the stored result and
                // the card shown at that moment.
                showNetErrorDialog({ submit() })
            }
        }

        mViewModel.speechRecognitionResult.observe(viewLifecycleOwner){
            if(it is KResult.Success){
                val text=it.data.recognize_text
                if(!text.isNullOrBlank()){
                    // Resets the counter so the next recognition starts its retries from zero.
                    mRequestCount=0
                    dismissInnerLoading()
                    showSpeechRecogPopWin(text)
                }else{
                    // Recognition text may not be ready yet, so ask again a limited number of times
                    if(mRequestCount<= 4){
                        // Checks pass for counts 0 to 4, so a blank text gives up to five more
                        // requests; the sixth blank reply, at count 5, gives up and shows the
                        // network toast.
                        mRequestCount++
                        mViewModel.speechRecognition(mResourceId,mCurrentData.id,mTopicId,mHomeworkId)
                    }else{
                        mRequestCount=0
                        dismissInnerLoading()
                        toast(R.string.base_str_check_net)
                    }
                }
            }else{
                mRequestCount=0
                dismissInnerLoading()
                toast(R.string.base_str_check_net)
            }
        }

    }


    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // The guid is kept and sent with each upload for this data set.
        mGuid=successData.guid
        setNewInstance(successData)
        showContent()
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Stored so the upload observer and the retry dialog can reuse it; isSkipped is not used.
        mResultEntity=result
        mRecordTime=recordDuration
        submit()
    }

    fun submit(){
        mResultEntity?.let {
            val path=it.mp3Path
            // mCurrentData comes from the base, so the id is that of the card current at submit
            // time.
            val currentId=mCurrentData.id
            // A null or blank mp3 path passes no file; otherwise a File is built without checking
            // that it exists.
            val file= if(path.isNullOrBlank()) null else File(path)
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                currentId,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mGuid,
                mRecordTime,file,it.category,it.accuracyScore,
                it.fluencyScore,
                it.integrityScore,
                topicId=mTopicId,
                homeworkId=mHomeworkId)

        }
    }

    override fun setLastNextItemClickEvent(): () -> Unit {
        return {
            mParams?.let {
                // Sets flags on the shared params object before passing it on. With no params
                // nothing happens and the activity stays open.
                it.supportFeedback=true
                it.showRightTitle=true
                HwTbSentenceResultActivity.startActivity(requireActivity(),it)
                finishCurrentActivity()
            }
        }
    }

    override fun supportSpeechRecognition(): Boolean {
        return true
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    override fun recordFileParenPath(): String {
        // The record folder is built from the user code, the fixed "word" segment and the resource
        // code.
        return  HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "word",
            mResourceCode
        )
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun speechRecognitionAction() {
        // Each ending branch of the recognition observer dismisses this loading.
        showInnerLoading()
        mViewModel.speechRecognition(mResourceId,mCurrentData.id,mTopicId,mHomeworkId)
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        // The same adapter instance is returned on every call for the life of the fragment.
        return mCardAdapter
    }

    override fun setResourceCode(): String {
       return mResourceCode
    }

    override fun setResourceId(): Int {
       return mResourceId
    }

}
