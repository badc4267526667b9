/*
 * Runs a listening practice built on AbsListeningFragment, configured by the HwCommonJumpParams
 * stored in its arguments. initArguments copies those params into fields and obtains a
 * TextbookViewModel scoped to the host activity, so this fragment shares that model with anything
 * else using the same activity. Loaded listening content fills the cards and supplies the guid,
 * and each answer upload goes through a sound, an answer check and a practice-log submit. Upload
 * success moves to the next question, and upload failure offers a retry. On finish, the params are
 * reused to open the result page.
 */
package com.iflytek.component_homework.normal.subject.textbook.listening

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbListeningFragment : AbsListeningFragment() {

    /**
     * Ids and code copied from mParams in initArguments; each stays 0 or empty when the argument
     * or field is missing, and all are passed to every view model request.
     */
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceCode: String = ""
    private var mGuid: String = ""
    private var mResourceId: Int = 0

    private var mParams: HwCommonJumpParams? = null

    /**
     * Assigned only in initArguments, so touching it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: TextbookViewModel

    companion object {

        private const val PARAMS = "params"

        /**
         * Params go in as Serializable under PARAMS so initArguments can read them back after the
         * fragment is recreated from its arguments.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbListeningFragment {
            val fragment = HwTbListeningFragment()
            val bundle = Bundle().apply {
                putSerializable(PARAMS, params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeSpecialConfigMSG()
        // Retry re-sends the same resource params, which makes the view model load the listening
        // content again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                showSpeechSpeed(this.showSpeedRateView() == 0 && it.speech_speed == 1)
            }
    }

    override fun showSpeedRateView(): Int = 0

    override fun initArguments() {
        arguments?.run {
            mParams = getSerializable(PARAMS) as? HwCommonJumpParams
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
            mTopicId = mParams?.topicId ?: 0
            mHomeworkId = mParams?.homeworkId ?: 0
            // 听音类型
            mListeningType = mParams?.level ?: 1
        }
        // Uses requireActivity() as the store owner, so this must run while the fragment is
        // attached.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coverBackPressEvent()
        // apply returns its non-null receiver, so the error branch runs only when success is null.
        // The guid kept here is sent with every later submit.
        mViewModel.listeningProcessing.observe(viewLifecycleOwner, { event ->
            event.success?.apply {
                mGuid = this.guid.checkGUID()
                setNewInstance(this)
            } ?: run {
                event.error?.let { debugToast(it) }
                showError()
            }
        })
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The retry dialog calls submit again, rebuilding the upload from the current
                // question state.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    /**
     * Sets supportFeedback and showRightTitle on the params before passing them on, and the result
     * page reads both. Nothing happens when mParams is null.
     */
    override fun jump2Result() {
        mParams?.run {
            supportFeedback = true
            showRightTitle = true
            HwTbListeningResultActivity.startListeningResultAct(mActivity, this)
            finishCurrentActivity()
            mActivityCallback?.onActivityFinished()
        }
    }

    override fun handleUploadDataSuccess() {
        // A correct answer advances automatically. Otherwise showNextItem is used. In both cases
        // the host's right view is hidden.
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    /**
     * All four long/short, finished/unfinished upload hooks share the same checkAndUpload path.
     */
    override fun uploadLongListeningUnFinishedResult() {
        checkAndUpload()
    }

    override fun uploadLongListeningFinishedResult() {
        checkAndUpload()
    }

    override fun uploadShortListeningFinishedResult() {
        checkAndUpload()
    }

    override fun uploadShortListeningUnFinishedResult() {
        checkAndUpload()
    }

    /**
     * checkAnswers runs before submit, so generateUploadResultData is called after the check. The
     * outcome comes back through uploadPracticeLogResult.
     */
    private fun checkAndUpload() {
        playWhetherCorrectlySound()
        checkAnswers()
        submit()
    }

    private fun submit() {
        mViewModel.uploadListeningPracticeLog(
            mGuid,
            mResourceId,
            getCurrentQuestionId(),
            generateUploadResultData(),
            mTopicId,
            mHomeworkId
        )
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        val bookDetailBean = DBUtils.queryDownloadResData(mResourceCode)
        // The version comes from the first downloaded record for mResourceCode, or 0 when none
        // exists. The flag is true only for listening type 1, which is also the type used when
        // level is missing.
        return CommonListeningCardAdapter(
            if (bookDetailBean.isNotEmpty()) bookDetailBean[0].version else 0,
            mListeningType == 1
        )
    }
}
