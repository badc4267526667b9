/*
 * Runs a textbook dictation practice. The launch params choose the resource, and an
 * activity-scoped DictationViewModel supplies the practice log. Each answered item is uploaded
 * through the shared TbCommonViewModel, together with the guid taken from that log. A failed
 * upload opens a retry dialog, and a successful one shows the handled result. After the last item,
 * the params are flagged and passed to TBDictationResultActivity.
 */
package com.iflytek.component_textbook.normal.subject.dictation

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBDictationFragment : AbsCommonDictationFragment() {
    companion object {
        private const val PARAMS = "params"

        /**
         * Params are stored as a Serializable argument under the same key that onCreate reads, so
         * a fragment recreated by the system still gets them.
         */
        fun newInstance(params: TBCommonJumpParams): TBDictationFragment {
            val fragment = TBDictationFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private lateinit var mViewModel: DictationViewModel
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private var mGuid = ""
    private var mTagAnswer = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getSerializable. Older versions cast with as?, so an
        // extra of the wrong type gives null, and the id then falls back to 0 and the code to an
        // empty string.
        mParams = if (arguments == null) null else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            requireArguments().getSerializable(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // The view model is scoped to the activity, so every caller in that activity that asks for
        // a DictationViewModel through this factory gets the same instance.
        mViewModel =
            ViewModelProvider(requireActivity(), TbInjectUtils.provideDictationViewModelFactory())
                .get(DictationViewModel::class.java)
        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // 添加观察者
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success { showHandledResult() }
            // The retry goes through submit, which resends the answer that uploadResult saved.
            it.fail { showNetErrorDialog({ submit() }) }
        }
    }

    override fun lazyInit() {
        // 添加观察者
        mViewModel.dictationPracticeLog.observe(viewLifecycleOwner) {
            val newInstance = it.success
            if (newInstance != null) {
                mGuid = newInstance.guid
                // When the result page relaunches the practice, it sets customRightTitle and sets
                // showTitle to false. In that case showTitle overrides the practiced flag for the
                // top right title.
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = newInstance.isPracticed
                }
                setNewInstance(newInstance)
            } else {
                it.error?.let { error -> debugToast(error) }
                showError()
            }
        }
        // 重试点击事件
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        // The answer is kept in a field so that a retry after a failed upload sends the same
        // answer again.
        mTagAnswer = tagAnswer
        submit()
    }

    private fun submit() {
        val resourceId = mResourceId
        val itemIndex = mCurrentData.index
        // Scoring is all or nothing: a right answer counts 5 and any other answer counts 0.
        val itemAnswerScore = if (isAnswerRight()) 5 else 0
        val guid = mGuid
        val tagAnswer = mTagAnswer

        mCommonViewModel.uploadNoSpeakingPracticeLog(
            resourceId,
            itemIndex,
            itemAnswerScore,
            guid,
            tagAnswer
        )
    }

    override fun finishedAllPractice() {
        // Nothing happens when params are missing. Otherwise they are marked for feedback and as
        // not the last grade, so the result page shows feedback and the next chapter button.
        mParams?.apply {
            this.supportFeedback = true
            this.lastGrade = false
            TBDictationResultActivity.startDictationResultActivity(requireActivity(), this)
            finishCurrentActivity()
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // 顶部右侧的状态重置
        mCommonViewModel.rightTitleStatus.value = false
    }

    /**
     * 通知刷新内容列表
     */
    override fun onStop() {
        super.onStop()
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
