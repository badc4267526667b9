/*
 * Runs a reading-comprehension practice card on the shared base fragment. It reads jump parameters
 * from its arguments, renders the question data that the activity-scoped CjMapViewModel publishes,
 * and posts answers back through that view model. Finished and unfinished answers alike play the
 * right/wrong sound, check answers and submit. A successful upload unlocks moving on, and
 * toResultActivity hands the parameters to the result page.
 */
package com.iflytek.component_cefrj.ui.practice.reading_comprehension

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero

/**
 * 说明:CJ Map 的阅读理解
 *
 *<p>备注:阅读理解没有那么多复杂的流程，只是本地答案对错对比，然后上传结果。
 */
class CjMapReadingComprehensionFragment : AbsCommonReadingComprehensionFragment() {

    private var mParams: CommonJumpParams? = null

    /**
     * Holds the checked guid of the last loaded data and is sent with each upload, so submit
     * relies on data having been observed first.
     */
    private var mGuid: String = ""
    private var mResourceCode: String = ""
    private var mResourceId = 0

    private lateinit var mViewModel: CjMapViewModel

    companion object {
        private const val PARAMS = "params"

        fun getInstance(params: CommonJumpParams): LazyLoadFragment =
            CjMapReadingComprehensionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }

    override fun initArguments() {
        // Scoped to the host activity, so this fragment shares the view model instance and its
        // live data with that activity and anything else there scoped the same way.
        mViewModel = ViewModelProvider(
            requireActivity(),
            CjInjectorUtils.provideMapViewModel()
        ).get(CjMapViewModel::class.java)

        arguments?.run {
            mParams = getSerializable(PARAMS) as? CommonJumpParams
            mResourceId = mParams?.resourceId.orZero()
            mResourceCode = mParams?.resourceCode.orEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null success value, as after a failed load, shows the error state instead of
        // rendering.
        mViewModel.resReadingComprehension.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                mGuid = data.guid.checkGUID()
                setNewInstance(data)
            } else {
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            // The dialog's retry calls submit again with the same guid and a freshly generated
            // result payload.
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    private fun uploadResult() {
        playWhetherCorrectlySound()
        checkAnswer()
        submit()
    }

    internal fun submit() {
        //调用提交接口
        mViewModel.uploadNoSpeakingPracticeLogWithJson(mGuid, mResourceId, generateUploadResultData())
    }


    override fun checkAnswerNow(): Boolean = false

    override fun isCanRepeat(): Boolean = true

    override fun toResultActivity() {
        mParams?.let {
            // Set on the params object before it is put into the intent, so the result page reads
            // it to show feedback; with null params nothing starts and this activity stays open.
            it.supportFeedback = true
            CjMapReadingComprehensionResultActivity.startCjMapReadingComprehensionResultAct(mActivity, it)
            finishCurrentActivity()
        }
    }

    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
        mActivityCallback?.onRightViewVisible(View.GONE)
    }
}
