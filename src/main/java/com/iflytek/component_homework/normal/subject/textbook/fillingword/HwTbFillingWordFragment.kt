/*
 * Runs the filling-word questions on top of AbsFillingWordFragment and wires them to the
 * activity-scoped TextbookViewModel. Parameters come from the bundle built by newInstance. The
 * practice list either fills the page or shows an error. Each answer is scored and uploaded
 * through submitResult, and the upload result either advances or offers a retry. When all practice
 * is done, the result screen opens and this activity closes.
 */
package com.iflytek.component_homework.normal.subject.textbook.fillingword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbFillingWordFragment : AbsFillingWordFragment() {

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams): HwTbFillingWordFragment {
            return HwTbFillingWordFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: TextbookViewModel
    private var mTopicId = 0
    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mResourceCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to the activity, not the fragment, so this is the same ViewModel the host
        // activity configures in initData.
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(TextbookViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this, Observer {
                CommonHelper.setCheckBox(this@HwTbFillingWordFragment, it)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        setRetryClick {
            // Retry re-sends the same params the activity sent, using the ids read in onCreate.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
        mViewModel.fwPracticeLog.observe(viewLifecycleOwner, Observer { state ->
            val list = state.success
            // A null success list counts as failure, whether or not an error is attached.
            if (null != list) {
                setNewInstance(list)
            } else {
                state.error?.debugToast()
                showError()
            }
        })
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                showHandledResult()
            }

            it.fail {
                // The dialog's action calls submitResult again, which recomputes the score and
                // answer from whatever question is current at that moment.
                showNetErrorDialog({
                    submitResult()
                })
            }
        })
    }

    fun submitResult() {
        // full score for a correct answer, none otherwise
        val score = if (isAnswerRight()) 5.0 else 0.0
        mViewModel.uploadFwPracticeLog(
            mDataWrapper.guid,
            mResourceId,
            mCurrentData.index,
            score,
            getCurrentAnswer(),
            mTopicId,
            mHomeworkId,
        )
    }

    override fun finishedAllPractice() {
        mParams?.let {
            // The flag is set on the same params object this fragment holds, just before it is
            // passed to the result activity.
            it.supportFeedback = true
            HwTbFillingWordResultActivity.startResultActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun showPageIndex(): Boolean = true

    /**
     * isSkipped is ignored: a skipped question is still uploaded and scored by isAnswerRight like
     * any other.
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        submitResult()
    }
}
