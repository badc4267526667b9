/*
 * Runs a picture-reading speaking practice screen: it reads jump parameters from its arguments,
 * loads cards through an activity-scoped PicReadingViewModel and records answers through the
 * shared TbCommonViewModel. Loaded card data arrives through picReadingPracticeLog and replaces
 * the card list. Each evaluated recording is kept in mResultEntity and uploaded together with the
 * session guid. The upload result then either shows the score or offers a retry that uploads the
 * same stored entity again. The last-item action opens the result screen and closes this activity.
 */
package com.iflytek.component_textbook.normal.subject.picreading

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PictureAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage

class TBPicReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    /**
     * Read once in onCreate. It may be null if the arguments lack it, in which case the resource
     * id and code fall back to defaults.
     */
    private var mParams: TBCommonJumpParams? = null
    //评测结果对象
    internal var mResultEntity: EvaluateResultEntity? = null
    //录音时长
    private var mRecordTime: Int = 0

    private lateinit var mViewModel: PicReadingViewModel
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    /**
     * Taken from the most recent loaded data and sent with every upload, so uploads made before
     * any load carry an empty guid.
     */
    private var mGuid: String = ""// 唯一标识

    /**
     * Scoped to the activity, so the right-title state and upload results are shared with the host
     * screen.
     */
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private val mCardAdapter = PictureAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // On API 33 and up the typed getter is used. Older versions cast instead, and a value
            // of another type gives null rather than an exception.
            mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        val modelFactory = TbInjectUtils.providePicReadingViewModelFactory()
        // Obtained from requireActivity(), so this instance is shared with other owners in the
        // same activity that use this factory.
        mViewModel = ViewModelProvider(requireActivity(), modelFactory).get(PicReadingViewModel::class.java)
        mResourceId = mParams?.resourceId?:0
        mResourceCode = mParams?.resourceCode?:""
    }

    override fun recordFileParenPath(): String {
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "word", mResourceCode)
    }

    override fun processingStatus(isBegin: Boolean) {
        // isBegin is not checked; the right title is hidden on every status change.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun getCardAdapter(): PictureAdapter = mCardAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPracticeCountInDetailPopWin()
        coverBackPressEvent()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()

        // Non-null success data reloads the cards. The right title then follows showTitle when
        // customRightTitle is set, and follows isPracticed otherwise. A result without success
        // data shows the error view.
        mViewModel.picReadingPracticeLog.observe(viewLifecycleOwner) { statusData ->
            val successData = statusData.success
            if (successData != null) {
                handleResult(successData)
                if(mParams?.customRightTitle == true){
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                }else{
                    mCommonViewModel.rightTitleStatus.value = successData.isPracticed
                }
            } else {
                showError()
            }
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { apiResult ->
            apiResult.success {
                // Uses the entity stored by handleEvaluatedResult. If none is stored, a successful
                // upload shows nothing.
                mResultEntity?.apply {
                    showEvaluatedView(this, true)
                    practiceDataSubmitSuccess(this)
                }
            }
            apiResult.fail {
                // Retrying calls submit(), which re-sends the same stored result and recording
                // duration.
                showNetErrorDialog({
                    submit()
                })
            }
        }
        setRetryClick {
            // The reloaded data returns through the picReadingPracticeLog observer above.
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper){
        // Clears the practiced flag on the current list before the new data is applied.
        mDataList.forEach { item ->
            item.isPracticed = false
        }
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Both fields must be set before submit(), because submit() and later retries read them
        // instead of taking arguments.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit(){
        mResultEntity?.apply {
            val path: String? = mp3Path
            // Uses the card that is currently shown, so the question id is the one visible when
            // submit runs.
            val id: Int = mCurrentData.id
            mCommonViewModel.uploadCommonExerciseLog(
                guid = mGuid,
                resourceId = mResourceId,
                questionId = id,
                mp3Path = path,
                evaluatedHtml = renderedText,
                recordDuration = mRecordTime,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                totalScore = totalScore
            )
        }
    }

    override fun setLastNextItemClickEvent(): (() -> Unit) {
        return {
            mParams?.let {
                // Changes the shared params object in place before passing it on to the result
                // activity; nothing happens when mParams is null.
                it.supportFeedback = true
                it.lastGrade = false
                TBPicReadingResultActivity.startActivity(requireActivity(), it)
                finishCurrentActivity()
            }
        }
    }

    override fun showDetailScorePopWin(): Boolean{
        return true
    }


    override fun showTranslationHeader(): Boolean{
        return false
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun supportSpeechRecognition(): Boolean{
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The bundle key must match the PARAMS key that onCreate reads.
         */
        fun newInstance(params: TBCommonJumpParams): TBPicReadingFragment {
            val fragment = TBPicReadingFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
