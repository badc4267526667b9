/*
 * Runs a textbook word-completion practice: it reads jump parameters from its arguments, shares
 * the activity-scoped TextbookViewModel, and renders each practice log it publishes. Answers
 * reported through uploadResult are uploaded as a score of 5 or 0 with the stored guid and tag,
 * and the outcome shows the handled result or a retry dialog. When all items are done, the same
 * parameters go on to the result activity.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.completion

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonWordCompletionFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbWordCompletionFragment : AbsCommonWordCompletionFragment() {

    /**
     * Copied from mParams in onCreate and reused for every reload and upload; they keep their
     * defaults when no parameters were passed.
     */
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0

    /**
     * Kept so the retry dialog's submit resends the same answer tag.
     */
    private var tagAnswer = ""

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: TextbookViewModel
    /**
     * Replaced by each loaded practice log and sent with every upload.
     */
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        // Scoped to requireActivity, so the host activity and this fragment use the same
        // TextbookViewModel instance.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)

        mParams?.apply {
            mResourceId = resourceId
            mResourceCode = resourceCode ?: ""
            mTopicId = topicId
            mHomeworkId = homeworkId
        }

        receiveSpecialConfigMSG()
    }

    /**
     * 收到特殊配置的变更通知
     */
    private fun receiveSpecialConfigMSG() {
        // Sticky observation also delivers a config posted before this fragment subscribed, then
        // later changes while its lifecycle is active.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this, Observer {
                CommonHelper.setCheckBox(this, it)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()

        // Retry only resets the resource parameters; the reloaded log arrives through the
        // wordCompletionPracticeLog observer below.
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId,
                mResourceCode,
                mResourceId,
                mHomeworkId
            )
        }

        mViewModel.wordCompletionPracticeLog.observe(viewLifecycleOwner, Observer {
            // Any result without a success value switches the page to its error state.
            if (it.success != null) {
                mGuid = it.success!!.guid
                setNewInstance(it.success!!)
            } else {
                showError()
            }
        })

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success() {
                // 上传成功，按需展示弹窗
                showHandledResult(true, true)
            }
            it.fail() {
                // Calls submit again with the current mGuid and tagAnswer, not a new answer.
                showNetErrorDialog({
                    submit()
                })
            }
        })

    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    private fun submit() {
        val isRight = if (isAnswerRight()) {
            5
        } else {
            0
        }
        mViewModel.uploadWordSelectPracticeLog(
            mGuid, mResourceId,
            mCurrentData.index, isRight, tagAnswer,
            mTopicId, mHomeworkId
        )
    }

    override fun finishedAllPractice() {
        // With no parameters nothing is launched and the activity stays open.
        mParams?.apply {
            supportFeedback = true
            showRightTitle = true
            HwTBWordCompletionResultActivity.startActivity(
                requireActivity(),
                this
            )
            finishCurrentActivity()
        }
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    companion object {

        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams): HwTbWordCompletionFragment {
            val fragment = HwTbWordCompletionFragment()
            val b = Bundle()
            b.putSerializable(PARAMS, params)
            fragment.arguments = b
            return fragment
        }
    }
}
