/*
 * Runs a fill-in-the-sentence practice on top of AbsFillingSentenceFragment. Practice data arrives
 * through TextbookViewModel.jePracticeLog, each handled answer is uploaded through
 * uploadJePracticeLog, and finishing opens the result activity. The ViewModel is fetched with the
 * activity as owner, so it is the instance the host filled with resource params. The guid from the
 * loaded log is kept and sent with every upload. A sticky config event from LiveEventBus
 * configures the check box through CommonHelper.
 */
package com.iflytek.component_homework.normal.subject.textbook.je

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.fillingsentence.AbsFillingSentenceFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbJeTranslationFragment : AbsFillingSentenceFragment() {

    companion object {

        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams): HwTbJeTranslationFragment {
            val fragment = HwTbJeTranslationFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0

    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)

        // The bundle is built by newInstance. A missing or mistyped value leaves every id at 0 and
        // the code empty.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before this subscription. Because
        // `this` is the lifecycle owner, delivery follows the fragment's lifecycle, not its
        // view's.
        LiveEventBus
            .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()

        // Retry repeats the host's setResourceParams call with the same four values read from the
        // arguments.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }

        // On success, the guid is stored before setNewInstance, so later submits carry it. On
        // failure, any error text is toasted in debug and the error state is shown.
        mViewModel.jePracticeLog.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                mGuid = data.guid
                setNewInstance(data)
            } else {
                it.error?.let { error -> debugToast(error) }
                showError()
            }
        }

        // A failed upload opens a dialog whose action calls submit again with the current question
        // and input.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                showHandledResult()
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun finishedAllPractice() {
        // The shared params object is changed in place to turn on feedback and the right title
        // before it goes to the result screen. With null params, nothing happens and the activity
        // stays open.
        if (mParams != null) {
            mParams!!.supportFeedback = true
            mParams!!.showRightTitle = true

            HwTbJeTranslationResultActivity.startJETResultActivity(requireActivity(), mParams!!)
            finishCurrentActivity()
        }
    }

    /**
     * Skipped and filled answers both go through submit, and isSkipped is not passed on.
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        submit()
    }

    /**
     * The score is 5.0 for a right answer and 0.0 for anything else, so a wrong entry uploads 0.0
     * together with the typed text.
     */
    fun submit() {
        mViewModel.uploadJePracticeLog(
            mGuid, mResourceId, mCurrentData.question_id,
            if (isAnswerRight) 5.0 else 0.0, currentInputContent,
            mTopicId, mHomeworkId
        )
    }
}
