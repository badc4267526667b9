/*
 * Hosts a textbook read-aloud practice: it reads jump parameters from its arguments, loads the
 * practice resource through NarrationViewModel and hands the response to the base class for
 * display. When the base class reports an evaluation, the result is stored and uploaded as an
 * exercise log through TbCommonViewModel, which is shared with the host activity. A successful
 * upload opens the result screen and finishes the activity, and a failed one offers a retry that
 * resubmits the stored result. Create it through newInstance so the "params" argument is present.
 */
package com.iflytek.component_textbook.normal.subject.narration

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_business.card.narration.AbsCommonNarrationFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 课本朗读练习页面
 */
class TBNarrationFragment : AbsCommonNarrationFragment() {

    /**
     * Stays null when arguments are absent or hold another type, in which case the resource id
     * falls back to 0 and the code to "".
     */
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode: String = ""
    private var mGuid: String = ""
    private var mRecordTime = 0
    /**
     * Kept after evaluation so the retry in the network error dialog can resubmit the same result
     * without recording again.
     */
    private var mEntity: EvaluateResultEntity? = null

    private val mViewModel by viewModels<NarrationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.let {
            // From API 33 the typed getSerializable is used; older versions use a safe cast that
            // yields null on a type mismatch instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("params", TBCommonJumpParams::class.java)
            } else {
                it.getSerializable("params") as? TBCommonJumpParams
            }
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(228)
    }

    /**
     * Scoped to the activity, so rightTitleStatus and the upload result are shared with the host
     * and its other fragments.
     */
    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView(true)

        // The observer is registered before setResourceData runs, so the first load and every
        // retry go through it; a response without success data shows the error view.
        mViewModel.resPractice.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                mGuid = success.guid
                //支持自定义标题时，按参数决定是否显示
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    //按是否已练习显示
                    mCommonViewModel.rightTitleStatus.value = success.isPracticed
                }
                setNewInstance(success)
            } else {
                showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode)
        //提交习题记录结果
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // On success, supportFeedback is set on these same params before they are passed to
            // the result activity.
            it.success {
                mParams?.apply {
                    supportFeedback = true
                    TBNarrationResultActivity.startActivity(requireActivity(), this)
                    finishCurrentActivity()
                }
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
        //重试
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun handleEvaluatedResult(entity: EvaluateResultEntity, recordDuration: Int) {
        mEntity = entity
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Does nothing until handleEvaluatedResult has stored an entity.
     */
    private fun submit() {
        val entity = mEntity
        if (entity != null) {
            val audioFilePath = entity.mp3Path
            val audioFileUrl = entity.mp3Url
            val hardwareFilePath = entity.xmlUrl
            val perfectNum = entity.totalScore
            val userAnswerGuid = "".checkGUID()
            mCommonViewModel.uploadCommonExerciseLog(
                userAnswerGuid,
                mResourceId,
                1,
                totalScore = perfectNum,
                mp3Path = audioFilePath,
                answerResult = "",
                recordDuration = mRecordTime,
                mp3Url = audioFileUrl,
                xmlUrl = hardwareFilePath
            )
        }
    }

    /**
     * Recordings are grouped per user code under a "narration" folder and the resource code.
     */
    override fun recordFileParenPath(): String {
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "narration",
            mResourceCode
        )
    }

    /**
     * Hides the right title whenever processing starts or ends, because isBegin is ignored.
     */
    override fun processingStatus(isBegin: Boolean) {
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun onStop() {
        super.onStop()
        // Posted on every stop so that screens listening on this key can reload their content
        // lists.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(
            NoneParamsMsgEvent
        )
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: TBCommonJumpParams): TBNarrationFragment {
            val fragment = TBNarrationFragment()
            val bundle = Bundle()
            // Stored under the same "params" key that onCreate reads back.
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
