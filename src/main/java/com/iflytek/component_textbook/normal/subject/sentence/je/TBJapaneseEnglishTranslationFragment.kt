/*
 * Runs a fill-in-the-sentence translation practice on AbsFillingSentenceFragment, driven by jump
 * params stored in the fragment arguments. onCreate reads the params and gets an activity-scoped
 * SentenceViewModel. onViewCreated observes jePracticeLog to load questions and the guid, and
 * observes the shared TbCommonViewModel's upload result. Each answer is scored and uploaded by
 * submit: success calls showHandledResult, and failure offers a dialog that resubmits. Finishing
 * all questions opens the result activity with the same params and finishes this activity.
 */
package com.iflytek.component_textbook.normal.subject.sentence.je

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.fillingsentence.AbsFillingSentenceFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class TBJapaneseEnglishTranslationFragment : AbsFillingSentenceFragment() {

    private lateinit var mViewModel: SentenceViewModel
    private var mParams: TBCommonJumpParams? = null
    /**
     * Sent with every upload, and stays empty until jePracticeLog delivers data.
     */
    private var mGuid: String = ""
    private var mResourceId = 0
    private var mResourceCode = ""

    companion object {

        private const val PARAMS = "params"

        fun newInstance(params: TBCommonJumpParams): TBJapaneseEnglishTranslationFragment {
            val fragment = TBJapaneseEnglishTranslationFragment()
            val args = Bundle()
            // onCreate reads the params back under this same key, so they must be serializable.
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = TbInjectUtils.provideSentenceViewModelFactory()
        // Scoped to the activity with the injected factory, so the instance is shared with the
        // host activity.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SentenceViewModel::class.java)
        val params = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    PARAMS,
                    TBCommonJumpParams::class.java
                )
            } else {
                bundle.getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        mParams = params
        // Without params, id 0 and an empty code are kept and later resent by the retry click.
        mResourceId = params?.resourceId ?: 0
        mResourceCode = params?.resourceCode ?: ""
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        mViewModel.jePracticeLog.observe(viewLifecycleOwner) { result ->
            val data = result.success
            if (data != null) {
                this.mGuid = data.guid
                // When the caller sets customRightTitle, showTitle drives the right title;
                // otherwise it shows whether this log was already practiced.
                if (mParams != null && mParams?.customRightTitle == true) {
                    this.mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    this.mCommonViewModel.rightTitleStatus.value = data.isPracticed
                }
                this.setNewInstance(data)
            } else {
                result.error?.debugToast()
                this.showError()
            }
        }

        this.mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                showHandledResult()
            }
            result.fail {
                // Retrying calls submit again, which rescores and reuploads the current input.
                this.showNetErrorDialog({
                    submit()
                })
            }
        }

        this.setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun finishedAllPractice() {
        mParams?.let {
            // The params object is changed in place before it is handed over, so mParams carries
            // these flags too.
            it.supportFeedback = true
            it.lastGrade = false
            TBJapaneseEnglishTranslationResultActivity.startJETResultActivity(
                requireActivity(),
                it
            )
            finishCurrentActivity()
        }
    }

    override fun handleFilledResult(isSkipped: Boolean) {
        // Skipped answers are submitted as well, and isAnswerRight then sets the score.
        submit()
    }

    private fun submit(){
        // 5 for a right answer, 0 otherwise
        val score = if(isAnswerRight) 5 else 0
        val questionId = this.mCurrentData.question_id
        this.mCommonViewModel.uploadNoSpeakingPracticeLog(
            mParams?.resourceId.orZero(),
            questionId,
            score,
            this.mGuid,
            this.currentInputContent
        )

    }

    override fun processingStatus(isBegin: Boolean) {
        // The right title is hidden whether processing begins or ends.
        this.mCommonViewModel.rightTitleStatus.value = false
    }

    override fun onStop() {
        super.onStop()
        // Every stop posts this refresh event, even when nothing was uploaded.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
