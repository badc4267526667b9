/*
 * Speaking-practice card fragment for one phonogram resource. It reads the resource id and code
 * from its arguments and gets two view models scoped to the activity. It shows card data from
 * `practiceLog`, or an error view that a retry click can reload. After each evaluation it stores
 * the result and uploads it through `submit`. The upload observer then shows the scored view, or
 * offers a retry that calls `submit` again with the stored result.
 */
package com.iflytek.component_skillup.skillup.phonogram.practice

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class SuPhonogramPracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    companion object {

        private const val TAG = "SuPhonogramPracticeFragment"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        /**
         * Puts the id and code into the arguments bundle that `onCreate` reads back, so the values
         * are restored when the fragment is recreated.
         */
        fun newInstance(
            resId: Int,
            resCode: String,
        ): SuPhonogramPracticeFragment {
            return SuPhonogramPracticeFragment().apply {
                arguments = Bundle().apply {
                    putInt(RESOURCE_ID, resId)
                    putString(RESOURCE_CODE, resCode)
                }
            }
        }
    }

    /**
     * Stays 0 when no id argument is present.
     */
    private var mResourceId = 0

    private var mResourceCode = ""

    private lateinit var mViewModel: SuPhonogramViewModel

    private lateinit var mCommonViewModel: SuResCommonViewModel

    private val mCardAdapter = WordSentenceCardAdapter()

    /**
     * Holds the latest evaluation so a retry after a failed upload can send the same data again.
     */
    var mResultEntity: EvaluateResultEntity? = null

    /**
     * Record duration from the last evaluation, sent with the upload.
     */
    private var mRecordTime: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the activity as owner means this fragment shares these view model instances with
        // anything else in the same activity.
        mViewModel = ViewModelProvider(
            this.requireActivity(),
            SuInjectorUtils.providePhonogramViewModelFactory()
        ).get(
            SuPhonogramViewModel::class.java
        )

        mCommonViewModel = ViewModelProvider(
            this.requireActivity(),
            SuInjectorUtils.provideCommonViewModelFactory()
        ).get(
            SuResCommonViewModel::class.java
        )

        // `getInt` gives 0 for a missing key, and the elvis covers missing arguments.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        //观察资源详情
        mViewModel.practiceLog.observe(viewLifecycleOwner) {
            // A response without success data shows the error view, and the retry click below
            // recovers from it.
            it.success?.let { data -> handleResult(data) } ?: showError()
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // A successful upload is ignored when no result is stored.
                mResultEntity?.let { resultEntity ->
                    showEvaluatedView(resultEntity, true)
                    practiceDataSubmitSuccess(resultEntity)
                }
            }
            result.fail {
                // The retry action reuses `mResultEntity` and `mRecordTime` rather than asking for
                // a new recording.
                showNetErrorDialog(
                    {
                        submit()
                    }
                )
            }
        }
        // Keeps the shown card in line with the position held in the shared view model.
        mViewModel.selectedPos.observe(viewLifecycleOwner){
            moveToPosition(it, false)
        }

        setRetryClick {
            // Reloads with the same id and code, and the answer comes back through the
            // `practiceLog` observer.
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        setNewInstance(successData)
        showContent()
    }

    /**
     * These overrides switch features of the base card fragment: no speech recognition or speed
     * control, but a detail score popup, page index and translation header.
     */
    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Stores the result before `submit`, because `submit` and its retry read only these
        // fields.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        // Nothing is uploaded until an evaluation has been stored.
        val resultEntity = mResultEntity ?: return
        var mP3File: File? = null
        val userEvaluateFilePath = resultEntity.mp3Path
        // The card id is read at call time, so a retry sends the id of whichever card is current
        // then.
        val id = mCurrentData.id
        // The local mp3 is attached only for a non-blank path, and null is passed otherwise.
        if (userEvaluateFilePath.isNullOrBlank().not()) {
            mP3File = File(userEvaluateFilePath!!)
        }

        val commentGUID = "".checkGUID()

        mCommonViewModel.uploadPhonogramPracticeLog(
            mResourceId,
            id,
            resultEntity.evaluatedOriginResult,
            resultEntity.mp3Url,
            resultEntity.xmlUrl,
            resultEntity.renderedText,
            resultEntity.totalScore,
            commentGUID,
            mRecordTime,
            mP3File,
            resultEntity.category,
            accuracyScore = resultEntity.accuracyScore,
            fluencyScore = resultEntity.fluencyScore,
            integrityScore = resultEntity.integrityScore,
        )
    }

    override fun recordFileParenPath(): String {
        // Recordings are kept per user under a phonogram folder, with the resource code as a
        // sub-path; for example, code "a1" gives the segment "a1/practice".
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "phonogram",
            "$mResourceCode/practice",
        )
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }


}
