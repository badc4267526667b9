/*
 * Drives a word-filling practice screen built on AbsFillingWordFragment. It reads jump parameters
 * from its arguments, renders practice data that arrives through an activity-scoped view model,
 * and uploads each answer through a shared common view model. Both view models belong to the host
 * activity, so values such as the right-title status are shared with it. A successful upload leads
 * to showHandledResult; a failed one offers a dialog that retries the same upload.
 */
package com.iflytek.component_skillup.skillup.filling_word

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast

class SuFillingWordFragment : AbsFillingWordFragment() {

    /**
     * Activity-scoped, so the retry click's setResourceParams call is what reloads the practice
     * log observed below.
     */
    private val mViewModel by activityViewModels<SuFillingWordViewModel>()

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mGuid = ""
    private var mResourceCode = ""

    /**
     * Set only when a successful result arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mData: CommonWordFillingEntityWrapper
    private lateinit var mCommonViewModel: SuResCommonViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val commonFactory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(requireActivity(), commonFactory).get(
            SuResCommonViewModel::class.java
        )
        mParams = arguments?.run {
            // From API 33 the typed overload is used; older versions use a safe cast, so a wrong
            // type gives null instead of a crash.
            if (Build.VERSION.SDK_INT >= 33) {
                getSerializable(PARAMS, CommonJumpParams::class.java)
            } else {
                getSerializable(PARAMS) as? CommonJumpParams
            }
        }
        // Missing arguments leave id 0 and an empty code.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // 获取填空练习数据
        mViewModel.fillingWordPracticeLog.observe(viewLifecycleOwner) { result ->
            val data = result.success
            if (data != null) {
                mData = data
                mGuid = data.guid
                // With customRightTitle true the status comes from showTitle; otherwise, including
                // when params is null, it comes from isPracticed.
                val status = if (mParams?.customRightTitle ?: false)
                    mParams?.showTitle
                else
                    data.isPracticed
                mCommonViewModel.rightTitleStatus.value = status
                setNewInstance(data)
            } else {
                result.error?.debugToast()
                showError()
            }
        }
        // 提交练习结果
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                showHandledResult()
            }
            result.fail {
                // The retry calls submitResult again, so it reads the current question and answer
                // at that moment.
                showNetErrorDialog(retry = { submitResult() })
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun finishedAllPractice() {
        // With null params nothing happens: no result screen opens and the activity stays.
        mParams?.let {
            it.supportFeedback = true
            SuFillingWordResultActivity.startResultActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun showPageIndex() = true

    /**
     * Skipped and answered questions take the same path, since isSkipped is not read.
     */
    override fun handleFilledResult(isSkipped: Boolean) = submitResult()

    private fun submitResult() {
        // Scoring is all or nothing: a right answer posts 5.0, anything else 0.0.
        val score = if (isAnswerRight()) 5.0 else 0.0
        mCommonViewModel.uploadCommonExerciseLog(
            mGuid,
            resourceId = mParams?.resourceId ?: 0,
            questionId = mCurrentData.index,
            answerResult = getCurrentAnswer(),
            totalScore = score
        )
    }

    override fun processingStatus(isBegin: Boolean) {
        // Clears the right-title status whatever isBegin is.
        mCommonViewModel.rightTitleStatus.value = false
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel as a Serializable under PARAMS and are read back in onCreate.
         */
        fun newInstance(params: CommonJumpParams): SuFillingWordFragment {
            val fragment = SuFillingWordFragment()
            fragment.arguments = Bundle().apply { putSerializable(PARAMS, params) }
            return fragment
        }

    }

}
