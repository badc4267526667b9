/*
 * Loads a cloze-test practice log for one resource, hands it to the base cloze fragment and
 * uploads the learner's results. Jump params come from the arguments in onCreate, and the
 * activity-scoped SuClozeViewModel fetches the log for the resource id and code. When the test
 * finishes, results go through SuResCommonViewModel; success either auto-advances or shows the
 * next item, and failure offers a retry that resubmits. mCommonViewModel is lateinit and set only
 * in initArguments, so that must run before onActivityCreated or submitResult.
 */
package com.iflytek.component_skillup.skillup.cloze

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.cloze_test.AbsCommonClozeTestFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

class SuClozeFragment : AbsCommonClozeTestFragment() {
    companion object {
        private const val PARAMS = "params"
        /**
         * Params are stored serialized under PARAMS so that onCreate can read them back from the
         * arguments.
         */
        fun newInstance(params: CommonJumpParams): SuClozeFragment {
            val fragment = SuClozeFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so practiceLog and rightTitleStatus are shared with anything
     * else in that activity.
     */
    private val mViewModel by activityViewModels<SuClozeViewModel>()
    private lateinit var mCommonViewModel: SuResCommonViewModel

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0  // 资源ID
    private var mResourceCode = "" // 资源编码
    private var mGuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            (it.getSerializable(PARAMS) as? CommonJumpParams).also { params ->
                mParams = params
                // If the params are missing or of another type, the code stays empty and the id
                // stays 0, and both are still sent to setResourceParams.
                mResourceCode = params?.resourceCode ?: ""
                mResourceId = mParams?.resourceId ?: 0
            }
        }
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The retry calls submitResult again, which resends the stored guid, the id and
                // freshly generated result data.
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
        mViewModel.practiceLog.observe(viewLifecycleOwner) { result ->
            result.success?.let {
                // submitResult uploads with this guid, so an upload made before the log arrives
                // sends an empty guid.
                mGuid = it.guid
                setNewInstance(it)
                // When customRightTitle is true, the caller's showTitle decides the right title;
                // otherwise isPracticed from the log decides it.
                if (mParams != null && mParams!!.customRightTitle) { // 如果需要自定义标题展示
                    mViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mViewModel.rightTitleStatus.value = it.isPracticed
                }
            } ?: run {
                // A null success payload shows the error view, and the retry click below repeats
                // the same request.
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun uploadClozeTestFinishedResult() {
        // Sound plays first, then answers are checked, then results are uploaded.
        playWhetherCorrectlySound()
        checkAnswer()
        submitResult()
    }

    fun submitResult() {
        mCommonViewModel.uploadPracticeLogWithJson(
            mGuid,
            mResourceId,
            generateUploadResultData()
        )
    }

    override fun initArguments() {
        super.initArguments()
        mCommonViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideCommonViewModelFactory()
        ).get(SuResCommonViewModel::class.java)
    }

    override fun toResultActivity() {
        mParams?.let {
            // This flag is set on the shared params object before it is passed on; with null
            // params, nothing happens and this activity stays open.
            it.supportFeedback = true
            SuClozeResultActivity.startAct(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // isBegin is ignored, and the right title is hidden on every call.
        mViewModel.rightTitleStatus.value = false
    }

    override fun handleUploadDataSuccess() {
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
    }

    override fun checkAnswerNow(): Boolean = false

    override fun isCanRepeat(): Boolean = true
}
