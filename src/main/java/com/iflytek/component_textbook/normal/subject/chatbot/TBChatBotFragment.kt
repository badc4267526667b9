/*
 * Runs a textbook chat bot practice session for one resource, built on the shared chat bot base
 * fragment. It reads the jump params from the arguments and asks its own view model for the
 * practice log, which supplies the guid and question data. It fetches the speech recognition URL
 * only when the base class asks for it. When an answer is submitted, it stores the answer fields,
 * converts the recording to mp3 on an IO coroutine, and uploads the answer through the
 * activity-scoped view model. The fragment then watches that upload's result to either confirm the
 * answer or offer a retry.
 */
package com.iflytek.component_textbook.normal.subject.chatbot

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.lameconverter.LameConverter
import com.iflytek.library_business.card.chatbot.AbsCommonChatBotFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 教材 chat bot
 */
class TBChatBotFragment : AbsCommonChatBotFragment() {

    companion object {

        private const val PARAMS = "params"

        /**
         * Wraps the params in the arguments bundle under PARAMS so that initArguments can read
         * them back after the fragment is recreated.
         */
        fun newInstance(
            params: TBCommonJumpParams,
        ): TBChatBotFragment {
            val fragment = TBChatBotFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mViewModel: TBChatBotViewModel by viewModels()
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    /**
     * Set only in initArguments. If it is null, the resource id falls back to 0 and the code to an
     * empty string.
     */
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mGuid = ""

    // 业务参数
    private var mResourceCode = "" // 资源编码

    // 录音存储参数
    private var mRecordPath = "" // 录音文件地址
    private var mRecordDuration = 0 // 录音文件时长

    /**
     * These answer fields stay set after an upload, so a retry from the error dialog sends the
     * same answer again.
     */
    private var mAnswerIndex = "" // 用户答案索引
    private var mSelectedContent = "" // 用户选中的结果
    private var mSelectedIndex = -1 // 用户选中的结果索引

    override fun initArguments() {
        super.initArguments()
        // API 33 and later use the typed getSerializable. Older versions cast the result, which
        // gives null if the value is missing or has another type.
        mParams = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return@let it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                return@let it.getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showLoading()
        initObserver()
        // The first load of the practice log. The retry click repeats this same request with the
        // same params.
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    private fun initObserver() {
        // 获取题目数据
        mViewModel.chatBotPracticeLog.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                // The guid is kept so that every later upload in this session is tied to this
                // practice log.
                mGuid = success.guid
                setNewInstance(success)
                // Shows the right title action when the resource is already practiced. It is
                // cleared again when processing begins.
                mCommonViewModel.rightTitleStatus.value = success.isPracticed
            } else {
                it.error?.debugToast()
                showError()
            }
        }

        // 提交练习结果
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // Confirms the answer to the base class using the index values saved in
                // submitRecognizeResult.
                submitResultSuccess(mAnswerIndex, mSelectedIndex)
            }
            result.fail {
                // The retry uploads the stored fields again without converting the recording a
                // second time.
                showNetErrorDialog(retry = {
                    uploadRecognizeResult()
                })
            }
        }

        // 动态获取识别url
        mViewModel.recognizerUrl.observe(viewLifecycleOwner) {
            it.success {
                updateRecognizeUrl(it.iat_auth_url)
            }
            it.fail {
                R.string.bus_fail_net_text.toast()
                // After a failed fetch, an empty URL is still passed on, so the base class always
                // gets an answer to its request.
                updateRecognizeUrl("")
            }
        }
    }

    /**
     * 更新识别 URL
     */
    override fun questUpdateRecognizeUrl() {
        mViewModel.fetchRecognizerUrl()
    }

    /**
     * 提交识别结果
     */
    override fun submitRecognizeResult(
        answerIndex: String,
        selectedIndex: Int,
        optionText: String,
        recordPath: String,
        recordDuration: Int
    ) {
        mAnswerIndex = answerIndex
        mSelectedIndex = selectedIndex
        mSelectedContent = optionText
        mRecordPath = recordPath
        mRecordDuration = recordDuration
        // Every field above must be stored before conversion, because the coroutine reads them
        // when it uploads.
        transformWav2Mp3()
    }

    /**
     * pcm 录音转 mp3
     */
    private fun transformWav2Mp3() {
        // The encoding runs off the main thread, and the upload follows in the same coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val currentTimeMillis = System.currentTimeMillis()
                LameConverter.init(
                    8000,
                    1,
                    0,
                    8000,
                    128,
                    5
                )
                // For example, "/rec/a.pcm" becomes "/rec/a.mp3", and any older file at that path
                // is deleted first.
                val outputFilePath = mRecordPath.replace(".pcm", ".mp3")
                FileUtils.createFileByDeleteOldFile(outputFilePath)
                LameConverter.convertMp3(mRecordPath, outputFilePath)
                mRecordPath = outputFilePath
                // The size is logged in whole kilobytes by integer division, so 3000 bytes shows
                // as 2Kb.
                Timber.d("transformWav2Mp3: converted mp3 path = $outputFilePath size = ${File(outputFilePath).length() / 1024}Kb cost ${System.currentTimeMillis() - currentTimeMillis}ms")
            } catch (e: Exception) {
                e.printStackTrace()
                // If conversion fails, the path is cleared and the answer is still uploaded, just
                // without audio.
                mRecordPath = ""
            }
            // Sits outside the try block, so it runs whether conversion succeeded or failed.
            uploadRecognizeResult()
        }
    }

    /**
     * 提交录音识别结果
     */
    private fun uploadRecognizeResult() {
        val questionId = mCurrentData.questionId
        // Joins both indexes with a dash, so answer index "2" and selected index 1 give "2-1".
        val answerOptionStr = "$mAnswerIndex-$mSelectedIndex"
        mCommonViewModel.uploadCommonExerciseLog(
            guid = mGuid,
            resourceId = mResourceId,
            questionId = questionId,
            answerResult = answerOptionStr,
            mp3Path = mRecordPath,
            result = mSelectedContent,
            recordDuration = mRecordDuration,
            totalScore = 5.0,
        )
    }

    override fun processEnd() {
        super.processEnd()
        // Changes the stored params before passing them to the result screen. If the params are
        // null, no result screen starts, but the activity still finishes.
        mParams?.run {
            supportFeedback = true
            lastGrade = false
            TBChatBotResultActivity.startActivity(requireActivity(), this)
        }
        finishCurrentActivity()
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        if (isBegin) {
            mCommonViewModel.rightTitleStatus.value = false
        }
    }

    /**
     * Recordings are grouped under the user code, the "chat_bot" folder and the resource code.
     */
    override fun recordFileParenPath(): String {
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "chat_bot",
            mResourceCode
        )
    }

    override fun onStop() {
        super.onStop()
        // Posts a refresh event to content lists each time this fragment stops.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
