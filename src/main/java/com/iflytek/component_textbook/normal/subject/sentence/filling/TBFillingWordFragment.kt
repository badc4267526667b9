/*
 * Runs a fill-in-the-blank practice screen on AbsFillingWordFragment using two activity-scoped
 * view models. onCreate reads the jump params from the arguments. The sentence view model's
 * practice-log LiveData then supplies the card data. Each filled answer is uploaded through the
 * common view model, and the upload result either shows the handled result or offers a retry
 * dialog. When every item is done, the result activity opens and this activity finishes.
 */
package com.iflytek.component_textbook.normal.subject.sentence.filling

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast

/**
 * 填空学习单
 */
class TBFillingWordFragment : AbsFillingWordFragment() {
    /**
     * Shared with the host activity, so the right-title status set here reaches views outside this
     * fragment.
     */
    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()
    private lateinit var mViewModel: SentenceViewModel
    private lateinit var mData: CommonWordFillingEntityWrapper
    /**
     * Taken from the loaded data and sent with every upload, so it stays empty until the first
     * successful load.
     */
    private var mGuid: String = ""
    private var mParams: TBCommonJumpParams? = null

    // 资源id
    private var mResourceId = 0
    private var mResourceCode: String = ""

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: TBCommonJumpParams): TBFillingWordFragment {
            return TBFillingWordFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = TbInjectUtils.provideSentenceViewModelFactory()
        // Scoped to the activity, so the fragment shares the instance that setResourceParams loads
        // into.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(
            SentenceViewModel::class.java
        )
        // On API 33 and later the typed getSerializable overload is used; older versions cast the
        // result, and a mismatch gives null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }
        // Missing params fall back to 0 and "" for the retry reload.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        mViewModel.fwPracticeLog.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                mData = data
                mGuid = data.guid
                // customRightTitle makes the params' showTitle decide; otherwise a practiced log
                // shows the right title.
                if (mParams != null && mParams!!.customRightTitle) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = data.isPracticed
                }
                // 设置新的数据
                setNewInstance(mData)
            } else {
                it.error?.debugToast()
                showError()
            }
        }
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }
            it.fail {
                // Retrying repeats the same upload with the current answer.
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
        // Retry asks the view model to reload, which emits again on fwPracticeLog.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    // 1.所有测试句子做完了
    override fun finishedAllPractice() {
        // With null params nothing happens: no result screen opens and the activity stays.
        mParams?.run {
            supportFeedback = true
            lastGrade = false
            TBFillingWordResultActivity.startResultActivity(requireActivity(), this)
            finishCurrentActivity()
        }
    }

    /**
     * 提交结果
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        submitResult()
    }

    private fun submitResult() {
        // A right answer scores 5 and a wrong one 0.
        val resultCode = if (isAnswerRight()) 5 else 0
        mCommonViewModel.uploadNoSpeakingPracticeLog(
            mParams?.resourceId ?: 0,
            mCurrentData.index,
            resultCode,
            mGuid,
            getCurrentAnswer()
        )
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right title on every status change, whatever isBegin is.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun showPageIndex(): Boolean {
        return true
    }
}
