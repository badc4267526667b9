/*
 * Runs a sentence filling practice and uploads the learner's answer. onCreate reads the jump
 * params, takes EikenRwlViewModel from the host activity and a fragment-scoped SubjectViewModel,
 * and subscribes to the special-config message. lazyInit observes the practice log: it stores its
 * guid and loads the item. uploadResult sends that guid with the current answer. Success shows the
 * handled result and failure offers a retry. When all practice is finished, the result activity
 * opens and the host activity closes.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.sentence_filling

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.fillingsentence.AbsSelfUnderstandingFillingFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenSentenceFillingFragment : AbsSelfUnderstandingFillingFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Params go into the fragment arguments, so onCreate can read them back, also after the
         * fragment is recreated.
         */
        fun newInstance(params: HwCommonJumpParams): HwEikenSentenceFillingFragment {
            val fragment = HwEikenSentenceFillingFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel
    /**
     * The guid of the latest loaded practice log. It stays empty until lazyInit gets a successful
     * result, and uploadResult sends whatever it holds.
     */
    private var mGuid = ""

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mResourceCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = (mParams?.resourceId ?: 0)
        mResourceCode = (mParams?.resourceCode ?: "")
        mTopicId = (mParams?.topicId ?: 0)
        mHomeworkId = (mParams?.homeworkId ?: 0)
        // Scoped to the activity, so this instance and its data are shared with the host activity
        // and the activity's other fragments.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideEikenRwlViewModelFactory()
        )[EikenRwlViewModel::class.java]
        // Scoped to this fragment, so its upload results are separate from other fragments.
        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory()
        )[SubjectViewModel::class.java]
        subscribeSpecialConfigMSG()
    }

    /***
     * 监听特殊配置消息并同步到勾选框
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId,
                mResourceCode,
                mResourceId)
        }
        coverBackPressEvent()

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again when the view is recreated.
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }

            it.fail {
                // The dialog's retry calls uploadResult again with the same guid and current
                // answer.
                showNetErrorDialog({
                    uploadResult()
                })
            }
        }
    }

    override fun lazyInit() {
        // Uses viewLifecycleOwner, so lazyInit needs the view to exist already.
        mViewModel.sentenceFillingPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { bean ->
                mGuid = bean.guid
                setNewInstance(bean)
            } ?: run {
                // Any error is shown as a debug toast before the error page.
                it.error?.debugToast()
                showError()
            }
        }
    }

    override fun uploadResult() {
        // mCurrentData.id identifies the item being answered. The guid ties the upload to the
        // practice log loaded in lazyInit.
        mUploadViewModel.uploadPracticeLogWithJson(mGuid,
            mResourceId,
            mCurrentData.id,
            getCurrentAnswer(),
            mTopicId,
            mHomeworkId)
    }

    override fun finishedAllPractice() {
        // Sets the feedback and right-title flags on the shared params object before handing it to
        // the result page, and does nothing when the params are null.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwEikenSentenceFillingResultActivity.startEikenSentenceFillingResultActivity(
                requireActivity(),
                it)
            finishCurrentActivity()
        }
    }

    override fun showPageIndex(): Boolean {
        return true
    }
}
