/*
 * Runs a dictation practice screen on a shared base fragment, loading the practice log through one
 * activity-scoped view model and uploading answers through another. onCreate copies the resource
 * id, code and type out of the serialized params. lazyInit then requests the log, whose guid each
 * later upload sends. A failed upload offers a dialog that resubmits the stored answer, and
 * finishing all items opens the result screen with the same params.
 */
package com.iflytek.component_skillup.skillup.dictation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast

class SuDictationFragment : AbsCommonDictationFragment() {

    private val mViewModel: SuDictationViewModel by activityViewModels()
    /**
     * Built from the activity with an injected factory, so it is shared with other fragments of
     * that activity; it must be set in onCreate before onViewCreated observes it.
     */
    private lateinit var mCommonViewModel: SuResCommonViewModel
    private var mParams: CommonJumpParams? = null
    private var mIsPracticed = false
    private var mResourceId = 0
    private var mResourceType = 0
    private var mGuid = ""
    private var mResourceCode = ""
    /**
     * Last answer text, kept so the retry dialog can resubmit it without a new answer.
     */
    private var tagAnswer = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(requireActivity(), factory).get(SuResCommonViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        mParams?.let {
            mResourceCode = it.resourceCode
            mResourceId = it.resourceId
            mResourceType = it.resourceType
        }
        coverBackPressEvent()
        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { data ->
            data.success {
                showHandledResult()
            }
            data.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }

        // Retry sends the same resource params again, which reloads the practice log observed in
        // lazyInit.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun lazyInit() {
        mViewModel.dictationPracticeLog.observe(viewLifecycleOwner) { data ->
            data.success?.let {
                // Stored for submit, which sends it with every upload.
                mGuid = it.guid
                mIsPracticed = it.isPracticed
                setNewInstance(it)
                mParams?.apply {
                    // customRightTitle lets the caller set the right title through showTitle;
                    // otherwise it shows whether this resource was already practiced.
                    if (customRightTitle) {
                        mViewModel.rightTitleStatus.value = mParams?.showTitle
                    } else {
                        mViewModel.rightTitleStatus.value = mIsPracticed
                    }
                } ?: run {
                    mViewModel.rightTitleStatus.value = mIsPracticed
                }
            } ?: run {
                data.error?.debugToast()
                showError()
            }
        }

        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    private fun submit() {
        val index = mCurrentData.index
        // Scoring is all or nothing: a right answer uploads 5.0 and anything else uploads 0.0.
        val score = if (isAnswerRight()) 5.0 else 0.0
        mCommonViewModel.uploadNoSpeakingPracticeLog(mGuid, mResourceId, index, score, tagAnswer)
    }

    override fun finishedAllPractice() {
        // With no params nothing happens here, so the result screen is not opened and this
        // activity stays open.
        mParams?.let {
            it.supportFeedback = true
            SuDictationResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // The right title is hidden while processing is under way, and afterwards it takes the
        // value the load step set.
        mViewModel.rightTitleStatus.value = if (isBegin) false else if (mParams?.customRightTitle == true) mParams?.showTitle else mIsPracticed
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: CommonJumpParams): SuDictationFragment {
            val fragment = SuDictationFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}
