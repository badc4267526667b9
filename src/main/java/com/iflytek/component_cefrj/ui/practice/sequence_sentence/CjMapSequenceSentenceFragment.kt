/*
 * Runs one sequence-sentence practice session on top of AbsCommonSequenceSentenceFragment, using
 * CjMapViewModel for loading and uploading. The resource id and code come from the
 * CommonJumpParams argument. The view model is scoped to the host activity. Loaded practice data
 * arrives through resSequenceSentencePracticeLog and supplies the guid. Each answer goes from
 * uploadCurrentResult to submit to uploadNoSpeakingPracticeLog, and uploadPracticeLogResult then
 * picks right or wrong feedback or a retry dialog. mViewModel is lateinit and set only in
 * initArguments, so the observers in onActivityCreated depend on initArguments having run first.
 */
package com.iflytek.component_cefrj.ui.practice.sequence_sentence

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.sequence_sentence.AbsCommonSequenceSentenceFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

/**
 * 连词成句
 */
class CjMapSequenceSentenceFragment : AbsCommonSequenceSentenceFragment() {

    /**
     * Built with requireActivity() as owner, so every fragment in that activity gets the same
     * instance.
     */
    private lateinit var mViewModel: CjMapViewModel
    /**
     * Guid from the loaded practice data, sent with every upload; it stays empty until a load
     * succeeds.
     */
    private var mGuid = ""
    private var mParams: CommonJumpParams? = null
    private var mResourceCode = ""
    private var mResourceId = 0
    /**
     * Kept so submit can resend the same answer from the network-error dialog.
     */
    private var currentAnswer: String = ""

    override fun initArguments() {
        arguments?.run {
            // A missing or differently typed argument leaves mParams null, so the id falls back to
            // 0 and the code to empty.
            mParams = getSerializable(PARAMS) as? CommonJumpParams
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }
        mViewModel = ViewModelProvider(
            requireActivity(),
            CjInjectorUtils.provideMapViewModel()
        )
            .get(CjMapViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /**
         *  接口调用结果
         */
        mViewModel.resSequenceSentencePracticeLog.observe(viewLifecycleOwner) {
            // A null success payload goes to showError instead of building the card.
            it.success?.run {
                mGuid = guid.checkGUID()
                setNewInstance(this)
            } ?: showError()
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // The progress indicator is hidden before either branch runs, for both success and
            // failure.
            hidePb()
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The retry calls submit again with the stored currentAnswer and isCurrentCorrect.
                showNetErrorDialog({ submit() })
            }
        }

        /**
         * 网络异常时重试
         */
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun handleUploadDataSuccess() {
        if (isCurrentCorrect) {
            showRightBg()
            // A correct answer shows the right background for 2000 ms; only after that is the
            // submit button made clickable again and the next question shown.
            handler.postDelayed({
                submitBtnClickable = true
                moveToNext()
            }, 2000)
        } else {
            changeBtnType()
            showErrorBg()
            showErrorCheckerButton()
        }
    }

    override fun uploadCurrentResult(answer: String, isCorrect: Boolean) {
        this.isCurrentCorrect = isCorrect
        this.currentAnswer = answer
        submit()
    }

    fun submit()
    {
        // Scoring is all-or-nothing: a correct answer sends "5" and anything else sends "0", as a
        // string.
        val score = when (isCurrentCorrect) {
            true -> 5
            else -> 0
        }.toString()
        mViewModel.uploadNoSpeakingPracticeLog(
            mGuid,
            mResourceId,
            getCurrentQuestionId(),
            score,
            currentAnswer
        )
    }



    override fun jump2Result() {
        mParams?.run {
            // This changes the shared params object so that the result activity's initView shows
            // the feedback-enabled page.
            supportFeedback = true
            CjMapSequenceSentenceResultActivity.startCjSequenceSentenceResultAct(mActivity, this)
            finishCurrentActivity()
        }
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Packs params under PARAMS so that initArguments can read them back after the fragment is
         * recreated.
         */
        fun getInstance(params: CommonJumpParams): LazyLoadFragment {
            val fragment = CjMapSequenceSentenceFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }


}
