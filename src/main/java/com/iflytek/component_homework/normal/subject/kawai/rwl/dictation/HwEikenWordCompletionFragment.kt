/*
 * Runs one word-completion practice session. The fragment arguments supply the topic, resource and
 * homework ids, and an activity-scoped EikenRwlViewModel delivers the practice log through
 * lazyInit. A fragment-scoped SubjectViewModel uploads each answer. uploadResult stores the tagged
 * answer and calls submit, whose upload result either shows the handled result or opens a retry
 * dialog that submits again. When all practice ends, the jump params are flagged for feedback and
 * a right title, then handed to the result activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.dictation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonWordCompletionFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenWordCompletionFragment : AbsCommonWordCompletionFragment() {

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mGuid = ""
    private var mHomeworkId = 0
    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel
    private var tagAnswer : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        // Scoped to the hosting activity, so any owner asking that activity for EikenRwlViewModel
        // gets this same instance; the upload model below lives only as long as this fragment.
        mViewModel = ViewModelProvider(requireActivity(), factory)[EikenRwlViewModel::class.java]
        val factoryUpload = HwInjectUtils.provideSubjectViewModelFactory()
        mUploadViewModel = ViewModelProvider(this, factoryUpload)[SubjectViewModel::class.java]
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry requests the same resource again; the new log arrives through the
        // wordCompletionPracticeLog observer set up in lazyInit.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }
            it.fail {
                // The retry dialog calls submit again, which reuses the stored guid and tagAnswer,
                // so the same answer is resent.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun lazyInit() {
        mViewModel.wordCompletionPracticeLog.observe(viewLifecycleOwner) {
            if (it.success != null) {
                // The guid is kept so every later upload refers to this practice log.
                mGuid = it.success.guid
                setNewInstance(it.success)
            } else {
                it.error?.let { e ->
                    debugToast(e)
                }
                showError()
            }
        }
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    fun submit() {
        // A right answer uploads a score of 5.0, and anything else uploads 0.0.
        val score = if (isAnswerRight()) 5.0 else 0.0
        mUploadViewModel.uploadPracticeLogWithAnswerResult(
            mGuid, mResourceId, mCurrentData.index, score, tagAnswer,mTopicId,mHomeworkId
        )
    }

    override fun finishedAllPractice() {
        // If the params are null, there is no navigation and this activity is not finished.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwEikenWordCompletionResultActivity.startActivity(mActivity, it)
            // Finishing after the start removes the practice screen, so going back does not return
            // to it.
            finishCurrentActivity()
        }
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The params are serialized under PARAMS and read back in onCreate. Missing ids fall back
         * to 0 and a missing resource code falls back to an empty string.
         */
        fun newInstance(params: HwCommonJumpParams): HwEikenWordCompletionFragment {
            val fragment = HwEikenWordCompletionFragment()
            val b = Bundle()
            b.putSerializable(PARAMS, params)
            fragment.arguments = b
            return fragment
        }
    }
}
