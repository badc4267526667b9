/*
 * A reading-comprehension practice screen that reads its jump parameters from the fragment
 * arguments and asks its own view model for the practice log. It then fills the shared base screen
 * with that log. Uploads go through the activity-scoped TbCommonViewModel: success unlocks moving
 * on, and failure offers a retry dialog that calls submit again. Finished and unfinished answers
 * take the same path of sound, answer check and upload. On stop it posts an empty refresh event.
 */
package com.iflytek.component_textbook.normal.subject.comprehension

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class TBReadingComprehensionFragment : AbsCommonReadingComprehensionFragment() {
    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel as a Serializable argument, so they survive fragment recreation, which a
         * constructor argument would not.
         */
        fun newInstance(params: TBCommonJumpParams): TBReadingComprehensionFragment {
            val fragment = TBReadingComprehensionFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PARAMS, params)
            }
            return fragment
        }
    }

    private val mViewModel: ReadingComprehensionViewModel by viewModels()
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mGuid = ""
    private var mResourceCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 added the typed getSerializable. Older versions use the untyped call with a safe
        // cast, which gives null for a wrong type instead of throwing.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        }
        // Missing params fall back to resource id 0 and an empty code.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 屏蔽返回键
        coverBackPressEvent()

        mViewModel.readingComprehensionPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { bean ->
                mGuid = bean.guid
                setNewInstance(bean)
                // With customRightTitle set, the caller's showTitle decides the right title.
                // Otherwise the title follows whether the resource was already practiced.
                if (mParams != null && mParams!!.customRightTitle) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = bean.isPracticed
                }
            } ?: run {
                showError()
            }
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }

        // The first load runs with mGuid still empty, because mGuid is only set once a log
        // arrives.
        mViewModel.setResourceData(mResourceId, mResourceCode, mGuid)

        // 空白页重试事件
        setRetryClick {
            // A retry after a failed first load still sends the empty guid.
            mViewModel.setResourceData(mResourceId, mResourceCode, mGuid)
        }
    }

    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    private fun uploadResult() {
        // 播放声音
        playWhetherCorrectlySound()
        checkAnswer()
        submit()
    }

    fun submit() {
        mCommonViewModel.uploadNoSpeakingPracticeLogWithJson(
            mResourceId,
            mGuid,
            generateKawaiUploadResultData()
        )
    }

    override fun toResultActivity() {
        // With no params nothing happens, and the current activity stays open.
        mParams?.let {
            it.supportFeedback = true
            it.guid = mGuid
            TBReadingComprehensionResultActivity.startActivity(mActivity as Activity, it)
            finishCurrentActivity()
        }
    }

    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
    }

    /**
     * Both the start and the end of processing hide the right title, because isBegin is not read.
     */
    override fun processingStatus(isBegin: Boolean) {
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun onStop() {
        super.onStop()
        // 发送空事件完成刷新
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun checkAnswerNow(): Boolean {
        return false
    }
    override fun isCanRepeat(): Boolean {
        return true
    }
}
