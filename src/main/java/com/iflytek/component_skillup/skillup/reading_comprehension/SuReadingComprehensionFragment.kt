/*
 * Shows a reading-comprehension practice built from jump parameters and submits its answers.
 * initArguments must run first, because it binds two activity-scoped view models and reads the
 * resource code and id. onViewCreated then watches the loaded practice, keeping its guid for
 * uploads and setting the right-title status, and watches the upload result. A finished or
 * unfinished ending plays the correctness sound, checks answers and submits. Success enables
 * moving on, and failure offers to resubmit.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

class SuReadingComprehensionFragment : AbsCommonReadingComprehensionFragment() {

    private var mParams: CommonJumpParams? = null
    private lateinit var mViewModel: SuReadingComprehensionViewModel
    private lateinit var mCommonViewModel: com.iflytek.component_skillup.skillup.SuResCommonViewModel
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""

    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable in the arguments bundle, so they are still there
         * when the system recreates the fragment.
         */
        fun getInstance(params: CommonJumpParams): LazyLoadFragment {
            val fragment = SuReadingComprehensionFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArguments() {
        val factory = SuInjectorUtils.providerReadingComprehensionViewModelFactory()
        // Because of the activity scope, other fragments in the same activity share these view
        // model instances.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(SuReadingComprehensionViewModel::class.java)
        mCommonViewModel = ViewModelProvider(requireActivity(), SuInjectorUtils.provideCommonViewModelFactory()).get(SuResCommonViewModel::class.java)
        // From API 33 the typed getSerializable is used, and older versions cast instead; a value
        // of another type leaves mParams null, so the code and id fall back to their defaults.
        arguments?.let { args ->
            mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getSerializable(PARAMS, CommonJumpParams::class.java) else (args.getSerializable(PARAMS) as? CommonJumpParams)
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
        }
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // A result without success data shows the error view, and the retry click below reloads
        // with the same params.
        mViewModel.resPractice.observe(viewLifecycleOwner) { data ->
            data.success?.run {
                mGuid = guid
                setNewInstance(this)
                // When customRightTitle is true, the params' showTitle decides the right title;
                // otherwise the title follows whether this practice was already practiced.
                if ((mParams != null && mParams?.customRightTitle == true)) {
                    mViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mViewModel.rightTitleStatus.value = isPracticed
                }
            } ?: kotlin.run {
                showError()
            }
        }
        mCommonViewModel.uploadReadingComprehensionPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                //提交成功
                handleUploadDataSuccess()
            }
            it.fail {
                //提交失败
                showNetErrorDialog({
                    // A retry only resubmits, using the stored guid and freshly generated result
                    // data, without replaying the sound or checking the answers again.
                    submit()
                })
            }
        }
        setRetryClick {
            mParams?.let {
                mViewModel.setResourceParams(it.resourceId, it.resourceCode)
            }
        }
    }

    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }

    private fun uploadResult() {
        //判断对错音效
        playWhetherCorrectlySound()

        checkAnswer()

        submit()
    }

    internal fun submit() {
        // mGuid comes from the last loaded practice, so a meaningful upload depends on resPractice
        // having delivered data first.
        mCommonViewModel.uploadReadingComprehensionPracticeLog(mGuid, mResourceId, generateUploadResultData())
    }

    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    override fun toResultActivity() {
        // With no params nothing happens: no result screen opens and the activity stays open.
        mParams?.let {
            it.supportFeedback = true
            SuReadingComprehensionResultActivity.startSuReadingComprehensionResultAct(
                mActivity,
                it
            )
            finishCurrentActivity()
        }
    }

    /**
     * The status is cleared both when processing begins and when it ends.
     */
    override fun processingStatus(isBegin: Boolean) {
        mViewModel.rightTitleStatus.value = false
    }

    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
    }

    override fun checkAnswerNow(): Boolean = false

    override fun isCanRepeat(): Boolean = true
}
