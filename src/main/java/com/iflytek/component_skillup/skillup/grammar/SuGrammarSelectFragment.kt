/*
 * Runs a grammar single-select practice page on top of the base fragment. Once the view is
 * created, it binds two activity-scoped view models, reads the jump parameters and then observes
 * the practice info and the upload results. Picking an answer stores it and uploads a score with
 * the chosen index and guid. After a successful upload, a correct answer advances automatically. A
 * failed upload offers a retry that resubmits the stored selection. Finishing every question opens
 * the result screen and closes the host activity.
 */
package com.iflytek.component_skillup.skillup.grammar

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero

/**
 *
 * @Description: 语法选择Fragment
 */
class SuGrammarSelectFragment : AbsGrammarSelectFragment() {

    /**
     * The last chosen answer. Both the upload-success handler and a retry after a failed upload
     * read it, so it must stay set until the next selection.
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    /**
     * Comes from the loaded practice info and is sent with each upload. It stays empty until that
     * data arrives.
     */
    private var mGuid: String = ""

    private lateinit var mViewModel: SuGrammarSelectViewModel
    private lateinit var mSuResCommonViewModel: SuResCommonViewModel

    private var mParams: CommonJumpParams? = null
    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: CommonJumpParams): SuGrammarSelectFragment {
            return SuGrammarSelectFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initData()
    }

    private fun initParams() {
        // Both models are scoped to the host activity, not this fragment, so they survive the
        // fragment's view being recreated.
        mViewModel = ViewModelProvider(requireActivity(), SuInjectorUtils.providerGrammarSelectViewModelFactory())[SuGrammarSelectViewModel::class.java]
        mSuResCommonViewModel = ViewModelProvider(requireActivity(), SuInjectorUtils.provideCommonViewModelFactory())[SuResCommonViewModel::class.java]
        mParams = arguments?.let {
            // API 33 and later use the typed lookup. Older versions cast instead and give null for
            // anything that is not a CommonJumpParams.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(PARAMS, CommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? CommonJumpParams
            }
        } as? CommonJumpParams
        coverBackPressEvent()
    }

    private fun initData() {
        // Null success data shows the error view. Otherwise the right title follows showTitle when
        // customRightTitle is true, and the practiced flag when it is not.
        mViewModel.resPracticeInfo.observe(viewLifecycleOwner) { data ->
            data.success?.let {
                mGuid = it.guid
                setNewInstance(it)
                if (mParams?.customRightTitle == true){
                    mViewModel.rightTitleStatus.value = mParams?.showTitle
                }else{
                    mViewModel.rightTitleStatus.value = it.isPracticed
                }
            } ?: showError()
        }
        mSuResCommonViewModel.uploadGrammarSelectPracticeLogResult.observe(viewLifecycleOwner) { it ->
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
        // Retry reloads by resending the resource parameters, and does nothing when there are no
        // parameters.
        setRetryClick {
            mParams?.let {
                mViewModel.setResourceParams(it.resourceId, it.resourceCode)
            }
        }
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        mCurrentSelectEntity = entity
        submit()
    }

    private fun submit() {
        mCurrentSelectEntity?.let {
            // A correct answer scores 5 and a wrong one 0. For example, a wrong pick at index 2
            // uploads "0" and "2". The resource id falls back to zero.
            val score = if (it.isRightAns) 5 else 0
            mSuResCommonViewModel.uploadGrammarSelectPracticeLog(
                mParams?.resourceId.orZero(),
                currentQuestionId,
                score.toString(),
                it.index.toString(),
                mGuid
            )
        }
    }

    override fun showPageIndex(): Boolean = true

    override fun finishedAllPractice() {
        mParams?.apply {
            // The flag is set on the held params object before it is handed to the result
            // activity.
            supportFeedback = true
            SuGrammarSelectResultActivity.startActivity(requireActivity(), this)
            finishCurrentActivity()
        }
    }

    /**
     * 处理返回按钮
     */
    override fun onBackClick() {
        // do nothing
    }

    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.let {
            // A wrong answer passes true, so the user moves on manually. A correct one passes
            // false and advances after a delay.
            setMoveNextViewStatus(!it.isRightAns)
            if (it.isRightAns) {
                delayAutoNext()
            }
        }
    }

    override fun selectMode(): Int = 1

    override fun processingStatus(isBegin: Boolean) {
        // The right title is cleared on every processing change, whether it begins or ends.
        mViewModel.rightTitleStatus.value = false
    }
}
