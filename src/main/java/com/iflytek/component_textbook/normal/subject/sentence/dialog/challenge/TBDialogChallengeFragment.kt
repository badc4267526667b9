package com.iflytek.component_textbook.normal.subject.sentence.dialog.challenge

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.dialogchallenge.AbsCommonDialogChallengeFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero

/**
 * Fragment for the textbook dialog challenge: it loads the card data through the sentence view
 * model and uploads each evaluated recording through the common view model.
 */
class TBDialogChallengeFragment : AbsCommonDialogChallengeFragment() {


    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    private lateinit var mViewModel: SentenceViewModel

    /**
     * Set only when the dialog challenge data loads successfully; submitResult reads its items, so
     * it must be set before an evaluation is submitted.
     */
    private lateinit var mData: CommonDialogChallengeCardWrapper

    /**
     * The latest evaluation and its duration are kept so that the retry in the network error
     * dialog can resend the same result.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    private var mRecordDuration: Int = 0

    /**
     * Copied from the loaded data and sent with every upload.
     */
    private var mGuid: String = ""

    private var mResourceCode = ""

    private var mParams: TBCommonJumpParams? = null

    private var mResourceId: Int = 0

    companion object{


        private const val PARAMS = "params"


        /**
         * Stores the params as a Serializable under PARAMS; onCreate reads them back.
         */
        fun newInstance(params: TBCommonJumpParams): TBDialogChallengeFragment {
            val fragment = TBDialogChallengeFragment()

            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)


            fragment.arguments = bundle

            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProvider(requireActivity(), TbInjectUtils.provideSentenceViewModelFactory()).get(
            SentenceViewModel::class.java)


        // On API 33 and later, the typed getSerializable is used; older versions need the untyped
        // call and a safe cast, which gives null on a type mismatch.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }

        // Without params, the id falls back to 0 and the code to an empty string.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

    }


    override fun directQuit() {
        mViewModel.quitAction.value = Event(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        showLoading()

        coverBackPressEvent()

        // On success, the data is stored, handed to setNewInstance and its guid kept; otherwise
        // the error is toasted and logged and the error view is shown.
        mViewModel.dialogChallengeLog.observe(this.viewLifecycleOwner){ result ->

            val success = result.success
            if (success != null) {
                mData = success

                setNewInstance(success)

                mGuid = success.guid
            } else {
                result.error?.let {
                    it.debugToast()
                }

                LogFactory.i(TAG,"init page fatal error:${result.error}")

                showError()
            }


        }

        // A successful upload lets the challenge continue; a failed one offers a dialog whose
        // retry resubmits the stored result.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){ result ->
            result.success {
                continueProcessing()
            }

            result.fail {
                showNetErrorDialog({
                    submitResult()
                })
            }
        }


        setRetryClick {
            // The reload request reuses the resource id and code read in onCreate.
            mViewModel.setResourceParams(mResourceId,mResourceCode)
        }

    }


    /**
     * The result is stored before submitting so that a later retry can reuse it.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {

        mResultEntity = result

        mRecordDuration = recordDuration

        submitResult()
    }

    private fun submitResult(){

        val resultEntity = mResultEntity

        // With no stored result, nothing is uploaded.
        if(resultEntity != null){

            val mp3Path = resultEntity.mp3Path

            // The current item's id is used, or 0 if the position is out of range or the id is
            // null; for example, position 3 with two items gives 0.
            val engineId = mData.items.getOrNull(getCurrentPosition())?.id.orZero()

            mCommonViewModel.uploadCommonExerciseLog(mGuid, mResourceId, engineId, practiceType = 2,
                mp3Path = mp3Path, evaluatedHtml = resultEntity.renderedText,
                recordDuration = mRecordDuration, mp3Url = resultEntity.mp3Url, xmlUrl = resultEntity.xmlUrl,
                accuracyScore = resultEntity.accuracyScore, fluencyScore = resultEntity.fluencyScore,
                integrityScore = resultEntity.integrityScore, totalScore = resultEntity.totalScore)
        }


    }

    override fun processEnd() {
        super.processEnd()

        // Notifies the sentence view model after the base class has finished its own end handling.
        mViewModel.processingEnd.value = Event(Unit)
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped by user code, the "dialog" folder and the resource code.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "dialog", mResourceCode)
    }

    override fun setInitType(): Int {
        return 2
    }


}
