/*
 * Runs a listening-practice screen: it reads jump parameters from its arguments, gets two
 * activity-scoped view models, and observes the practice resource and the results of practice-log
 * uploads. Each of the four upload hooks goes through checkAndUpload, which plays the
 * right-or-wrong sound, checks answers and submits the log. The upload observer then either
 * advances to the next item or offers a retry dialog that resubmits. initParams must run before
 * initData, because initData uses the view models that initParams assigns.
 */
package com.iflytek.component_skillup.skillup.listening

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero

/**
 * @Description: 练习 - 听力
 */
class SuListeningFragment : AbsListeningFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Puts the params into the arguments Bundle under PARAMS; initParams reads them back when
         * the view is created.
         */
        fun newInstance(params: CommonJumpParams): SuListeningFragment {
            return SuListeningFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(PARAMS, params)
                arguments = bundle
            }
        }
    }

    private var mParams: CommonJumpParams? = null

    /**
     * Both are assigned in initParams and first used in initData, so accessing them earlier
     * throws.
     */
    private lateinit var mViewModel: SuListeningViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel

    /**
     * Filled from the loaded practice and sent with every upload.
     */
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initData()
    }

    private fun initParams() {
        addResourceBarFlag(36)
        arguments?.let {
            // On API 33 and later the typed getSerializable is used; on older versions a value of
            // another type casts to null.
            mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARAMS, CommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? CommonJumpParams
            }
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId.orZero()
            // Defaults to 1 when level is absent; getAdapter treats a value of 1 as its boolean
            // flag.
            mListeningType = mParams?.level ?: 1
        }
        // Because the activity is the owner, fragments of the same activity share these view model
        // instances.
        mViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideListeningViewModelFactory()
        ).get(SuListeningViewModel::class.java)
        mCommonViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideCommonViewModelFactory()
        ).get(SuResCommonViewModel::class.java)
    }

    private fun initData() {
        // A result without a success value shows the error view; otherwise customRightTitle
        // decides whether the right title follows showTitle or the practice's isPracticed.
        mViewModel.resPractice.observe(viewLifecycleOwner) { res ->
            res.success?.let {
                mGuid = it.guid.checkGUID()
                setNewInstance(it)
                if (mParams?.customRightTitle == true) {
                    mViewModel.getRightTitleStatus().value = mParams?.showTitle
                } else {
                    mViewModel.getRightTitleStatus().value = it.isPracticed
                }
            } ?: showError()
        }
        mCommonViewModel.uploadListeningPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                handleUploadDataSuccess()
            }
            result.fail {
                // Retry resubmits the same generated upload data.
                showNetErrorDialog({
                    submit()
                })
            }
        }
        // Retry reloads the practice by setting the resource id and code again.
        setRetryClick {
            mParams?.let {
                mViewModel.setResourceParams(it.resourceId, it.resourceCode)
            }
        }
    }

    override fun jump2Result() {
        mParams?.let {
            // Mutates the shared params object before passing it to the result activity; the
            // current activity is then finished.
            it.supportFeedback = true
            SuListeningResultActivity.startSuListeningResultAct(mActivity, it)
            finishCurrentActivity()
        }
    }

    override fun showSpeedRateView(): Int = 0

    override fun processingStatus(isBegin: Boolean) {
        // Clears the right-title status for both begin and end of processing.
        mViewModel.getRightTitleStatus().value = false
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        // 查询资源包获取版本号
        val resPacks = DBUtils.queryDownloadResData(mResourceCode)
        // Uses the version of the first downloaded pack, or 0 when none is found.
        val version = if (resPacks.isNotEmpty()) {
            resPacks[0].version
        } else {
            0
        }
        return CommonListeningCardAdapter(version, mListeningType == 1)
    }

    override fun uploadLongListeningFinishedResult() {
        checkAndUpload()
    }

    override fun uploadLongListeningUnFinishedResult() {
        checkAndUpload()
    }

    override fun uploadShortListeningFinishedResult() {
        checkAndUpload()
    }

    override fun uploadShortListeningUnFinishedResult() {
        checkAndUpload()
    }

    /**
     * Answers are checked before submit; the upload result arrives later through the observer in
     * initData.
     */
    private fun checkAndUpload() {
        playWhetherCorrectlySound()
        checkAnswers()
        submit()
    }

    override fun handleUploadDataSuccess() {
        // Correct answers auto-advance; otherwise showNextItem is called.
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
    }

    private fun submit() {
        mCommonViewModel.uploadListeningPracticeLog(
            mGuid,
            mResourceId,
            generateUploadResultData()
        )
    }
}
