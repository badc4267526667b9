/*
 * Runs one dialog challenge inside SuDialogChallengeActivity. It waits for challenge data loaded
 * through the activity-scoped SuDialogViewModel and hands that data to the base challenge
 * fragment. Each evaluated recording is then uploaded through the shared SuResCommonViewModel. A
 * successful upload lets the base flow continue, while a failed one offers a retry that resends
 * the stored evaluation. Finishing or quitting is reported back by posting events on
 * SuDialogViewModel, which the host activity observes so that it can close itself.
 */
package com.iflytek.component_skillup.skillup.dialog.challenge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.dialog.SuDialogViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.dialogchallenge.AbsCommonDialogChallengeFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import java.io.File

class SuDialogChallengeFragment:AbsCommonDialogChallengeFragment() {
    private lateinit var mViewModel:SuDialogViewModel
    private lateinit var mCommonViewModel:SuResCommonViewModel
    private var mParams:CommonJumpParams? = null
    private var mResourceId:Int = 0
    private var mResourceCode = ""
    private var mData:CommonDialogChallengeCardWrapper? = null
    /**
     * The last evaluation and its duration are kept so that a retry of a failed upload can resend
     * them without recording again.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordDuration = 0
    companion object{
        private const val TAG = "SuDialogChallengeFragment"

        private const val PARAMS = "params"

        fun newInstance(params:CommonJumpParams):SuDialogChallengeFragment{
            val fragment = SuDialogChallengeFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS,params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun directQuit() {
        // The host activity finishes when it observes this event.
        mViewModel.quitAction.value = Event(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SuInjectorUtils.provideDialogViewModelFactory()
        // Scoped to the activity rather than the fragment, so this is the same instance the
        // activity loads and observes.
        mViewModel = ViewModelProvider(requireActivity(), factory)[SuDialogViewModel::class.java]

        /**
         * 共用公共viewModel
         */
        val commonViewModelFactory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(requireActivity(), commonViewModelFactory)[SuResCommonViewModel::class.java]

        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        // On success the resource id and code come from the loaded data, replacing the initial
        // values that the record path and the upload would otherwise use.
        mViewModel.challengeResult.observe(viewLifecycleOwner){ result->
            result.success?.let{
                mData = it
                setNewInstance(it)
                mResourceCode = it.resourceCode
                mResourceId = it.resourceId
            }?:also {
                result.error?.debugToast()
                LogFactory.i(TAG,"init page fatal error:${result.error}")
                showError()
            }
        }
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){ result->
            result.success {
                continueProcessing()
            }
            result.fail {
                // The retry closure calls submitResult again, which rereads mResultEntity and
                // mRecordDuration.
                showNetErrorDialog(retry = {
                    submitResult()
                })
            }
        }
        // Reloads with the original jump params, because mResourceId and mResourceCode are only
        // set after a successful load.
        setRetryClick {
            mParams?.let {
                mViewModel.setResourceParams(it.resourceId,it.resourceCode)
            }
        }
    }

    override fun setInitType(): Int {
        return 2
    }

    override fun processEnd() {
        super.processEnd()
        // Calls super first, then signals the host activity to finish.
        mViewModel.processingEnd.value = Event(Unit)
    }

    override fun recordFileParenPath(): String {
       // Uses mResourceCode, so the directory depends on the challenge data having loaded; before
       // that the code still holds its initial value.
       return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode,"dialog",mResourceCode)
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordDuration = recordDuration
        submitResult()
    }
    /**
     * 提交语评结果
     */
    private fun submitResult(){
        // Does nothing if no evaluation has been stored yet.
        mResultEntity?.let {
            val filePath = it.mp3Path
            val materialId = mCurrentData.id
            // A null or blank mp3Path sends null in place of a file.
            val practiceFile = if(filePath.isNullOrBlank()) null else {
                File(filePath)
            }
            val practiceCode = "".checkGUID()
            mCommonViewModel.uploadPracticeLog(
                mResourceId,
                materialId,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                practiceCode,
                mRecordDuration,
                practiceFile,
                it.category,
                it.accuracyScore,
                it.fluencyScore,
                it.integrityScore
                )
        }
    }
}
