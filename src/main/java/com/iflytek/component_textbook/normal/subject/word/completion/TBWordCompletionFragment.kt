/*
 * Runs a word-completion practice screen on top of the shared completion base fragment. It reads
 * jump parameters from its arguments and renders each practice log that the word view model
 * delivers. Each answer is uploaded through the activity-scoped common view model. A successful
 * upload goes to showHandledResult, and a failed one opens a dialog whose retry calls submit
 * again. When every item is done, it launches the result activity with the same parameter object
 * and closes its host.
 */
package com.iflytek.component_textbook.normal.subject.word.completion

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonWordCompletionFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class TBWordCompletionFragment : AbsCommonWordCompletionFragment() {
    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: WordViewModel

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    /**
     * Last answer passed in through uploadResult, kept so that a retry from the network error
     * dialog resends the same answer.
     */
    private var tagAnswer: String = ""

    /**
     * Guid of the practice log on screen; it is replaced on each successful log and sent with
     * every upload.
     */
    private var mGuid = ""

    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializable overload is used, and below that an untyped call
        // with a safe cast, so a missing or wrong-typed extra gives null on both paths.
        mParams =
            if (Build.VERSION.SDK_INT < 33) arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
            else arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        // Scoped to the host activity rather than the fragment, so the instance is shared across
        // that activity.
        mViewModel =
            ViewModelProvider(requireActivity(), TbInjectUtils.provideWordViewModelFactory())
                .get(WordViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        mViewModel.wordCompletionPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { data ->
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = data.isPracticed
                }
                mGuid = data.guid
                setNewInstance(data)
            } ?: showError()
        }
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success { showHandledResult(true, true) }
            it.fail { showNetErrorDialog({ submit() }) }
        }
        // Retry reloads with the id and code captured in onCreate, which are 0 and empty when no
        // params were passed.
        setRetryClick { mViewModel.setResourceData(mResourceId, mResourceCode) }
    }

    override fun processingStatus(isBegin: Boolean) {
        // Only the start of processing hides the right title; the end leaves it unchanged.
        if (isBegin) mCommonViewModel.rightTitleStatus.value = false
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    internal fun submit() {
        // Full score for a right answer, zero otherwise
        val score = if (isAnswerRight()) 5 else 0
        // mGuid starts empty and is filled only by a loaded log, so an upload made before any log
        // arrives sends an empty guid.
        mCommonViewModel.uploadNoSpeakingPracticeLog(mResourceId, mCurrentData.index, score, mGuid, tagAnswer)
    }

    override fun finishedAllPractice() {
        val params = mParams ?: return
        // These flags change the params object that is passed on: supportFeedback true turns on
        // the result page's dynamic section, and lastGrade false makes it show the next-chapter
        // button.
        params.apply {
            supportFeedback = true
            lastGrade = false
        }
        TBWordCompletionResultActivity.startWordMeanSelectResultActivity(requireActivity() as Activity, params)
        finishCurrentActivity()
    }

    override fun onStop() {
        super.onStop()
        // Posted each time the fragment stops, so listeners on this key can refresh their content
        // list.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun showPageIndex(): Boolean = true

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: TBCommonJumpParams): TBWordCompletionFragment {
            val fragment = TBWordCompletionFragment()
            val bundle = Bundle().apply {
                putSerializable(PARAMS, params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
