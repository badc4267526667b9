/*
 * Runs a textbook listening practice screen on top of AbsListeningFragment. It reads jump
 * parameters from its arguments and loads the practice log through TBListeningViewModel. When the
 * log arrives, its guid is kept and the data is handed to the base class. Every upload hook goes
 * through uploadResult, which plays feedback, checks answers and submits through the
 * activity-scoped TbCommonViewModel. The upload observer then moves on, and a failed upload offers
 * a retry that calls submit again. initArguments must run before lazyInit, because lazyInit uses
 * the lateinit view model that initArguments sets.
 */
package com.iflytek.component_textbook.normal.subject.listening

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class TBListeningFragment : AbsListeningFragment() {

    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: TBListeningViewModel
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private var mResourceId = 0
    private var mGuid = ""
    private var mResourceCode = ""

    companion object {
        /**
         * Stores the params as a Serializable argument so they can be read back in initArguments
         * when the fragment is recreated.
         */
        fun newInstance(params: TBCommonJumpParams): TBListeningFragment {
            val fragment = TBListeningFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }

        private const val PARAMS = "params"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(36)
    }

    override fun initArguments() {
        // From API 33 the typed getSerializable overload is used, and older versions use a safe
        // cast, so a missing or mismatched argument gives null rather than throwing.
        mParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                PARAMS,
                TBCommonJumpParams::class.java
            ) else arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        // The factory-built view model is scoped to the hosting activity, not to this fragment.
        mViewModel = ViewModelProvider(
            requireActivity(), TbInjectUtils.provideListeningViewModelFactory()
        )[TBListeningViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // With no params, the level falls back to 1, which getAdapter passes on to the adapter as
        // true.
        mListeningType = mParams?.level ?: 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
    }

    override fun lazyInit() {
        // A result without success data shows the error view, and setRetryClick below reloads it.
        mViewModel.listeningPracticeLog.observe(this) { data ->
            data.success?.let {
                mGuid = it.guid
                setNewInstance(it)
                // When customRightTitle is set, the params' showTitle decides the right title
                // instead of the log's isPracticed.
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = it.isPracticed
                }
            } ?: run {
                showError()
            }
        }
        // The reload passes the current guid, which stays empty until a log has loaded
        // successfully.
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode, mGuid)
        }
    }

    private fun uploadResult() {
        playWhetherCorrectlySound()
        checkAnswers()
        submit()

    }

    /**
     * Public because the network error dialog's retry calls it again with the same resource id and
     * guid.
     */
    fun submit() {
        mCommonViewModel.uploadNoSpeakingPracticeLogWithJson(
            mResourceId, mGuid, generateUploadResultData()
        )
    }

    override fun jump2Result() {
        // Changes the shared params object before handing it to the result activity. Nothing
        // happens when params are null.
        mParams?.run {
            supportFeedback = true
            guid = mGuid
            lastGrade = false//默认
            TBListeningResultActivity.startListeningResultActivity(
                requireActivity(), this
            )
            finishCurrentActivity()
        }
    }

    override fun uploadShortListeningFinishedResult() {
        uploadResult()
    }

    override fun uploadShortListeningUnFinishedResult() {
        uploadResult()
    }

    override fun handleUploadDataSuccess() {
        // A correct answer advances automatically, and any other answer shows the next item
        // instead.
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
    }

    override fun uploadLongListeningUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongListeningFinishedResult() {
        uploadResult()
    }

    override fun processingStatus(isBegin: Boolean) {
        // isBegin is ignored, so the right title is hidden whether processing starts or ends.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun showSpeedRateView(): Int {
        return 0
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        val list = DBUtils.queryDownloadResData(mResourceCode)
        // Uses the version of the first downloaded record. For example, an empty query gives
        // version 0.
        val version = if (list.isNotEmpty()) list[0].version else 0
        return CommonListeningCardAdapter(version, mListeningType == 1)
    }

    override fun onStop() {
        super.onStop()
        // Posts the refresh event on every stop, not only when practice ends.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
