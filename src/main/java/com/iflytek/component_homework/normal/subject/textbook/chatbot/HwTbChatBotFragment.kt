/*
 * Runs a textbook chatbot practice session on top of a shared chatbot base fragment. On creation
 * it reads the jump parameters and binds to an activity-scoped TextbookViewModel. Once the view
 * exists, it passes the resource ids to that view model and observes three results: the practice
 * log, the upload outcome and the recognition URL. When the base reports an answer, the fragment
 * stores it in fields, converts the recording to MP3 on an IO coroutine and uploads it with the
 * session guid. When the base signals the end, it opens the result screen and finishes the
 * activity.
 */
package com.iflytek.component_homework.normal.subject.textbook.chatbot

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.lameconverter.LameConverter
import com.iflytek.library_business.card.chatbot.AbsCommonChatBotFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File

class HwTbChatBotFragment : AbsCommonChatBotFragment() {

    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: TextbookViewModel

    private var mTopicId = 0

    private var mHomeworkId = 0

    private var mResourceId = 0

    private var mResourceCode = ""

    /**
     * Guid of the current practice log, set only when chatBotPracticeLog succeeds and sent with
     * every upload.
     */
    private var mGuid = ""

    /**
     * Holds the base's recording path, then the MP3 path after conversion, or empty when
     * conversion throws so the upload goes without a file.
     */
    private var mRecordPath = ""

    private var mRecordDuration = 0

    private var mAnswerIndex = ""

    private var mSelectedContent = ""

    /**
     * Stays -1 until the first answer is submitted.
     */
    private var mSelectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity shares one view model instance with anything else scoped to the
        // hosting activity.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]
        // The safe cast yields null when the argument is missing or of another type, so the ids
        // fall back to 0 and the code to "".
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // The same call is reused as the retry handler, so a failed load is requested again with
        // unchanged ids.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    private fun initObserver() {
        // A null success value shows the error state; otherwise the guid is stored before the log
        // is handed to the base.
        mViewModel.chatBotPracticeLog.observe(viewLifecycleOwner) { result ->
            result.success?.let { practiceLog ->
                mGuid = practiceLog.guid
                setNewInstance(practiceLog)
            } ?: showError()
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success() {
                submitResultSuccess(mAnswerIndex, mSelectedIndex)
            }
            // The retry resends the stored fields, including the already converted path, without
            // converting the audio again.
            result.fail() {
                showNetErrorDialog({
                    uploadRecognizeResult()
                })
            }
        }
        mViewModel.recognizerUrl.observe(viewLifecycleOwner) { result ->
            result.success() {
                updateRecognizeUrl(it.iat_auth_url)
            }
            result.fail() {
                toast(R.string.bus_fail_net_text)
                updateRecognizeUrl("")
            }
        }
    }

    private fun subscribeSpecialConfigMSG() {
        // Sticky observation also delivers the config published before this subscription, and it
        // is tied to the fragment lifecycle rather than the view's.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this) {
            CommonHelper.setCheckBox(this, it)
        }
    }

    override fun questUpdateRecognizeUrl() {
        mViewModel.fetchRecognizerUrl()
    }

    override fun submitRecognizeResult(
        answerIndex: String,
        selectedIndex: Int,
        optionText: String,
        recordPath: String,
        recordDuration: Int
    ) {
        // These fields must be set first because the coroutine and any later retry read them.
        mAnswerIndex = answerIndex
        mSelectedIndex = selectedIndex
        mSelectedContent = optionText
        mRecordPath = recordPath
        mRecordDuration = recordDuration
        transformWav2Mp3()
    }

    private fun transformWav2Mp3() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val transformStart = System.currentTimeMillis()
                LameConverter.init(8000, 1, 0, 8000, 128, 5)
                val pcmPath = mRecordPath
                // For example, a/b.pcm becomes a/b.mp3.
                val mp3Path = pcmPath.replace(".pcm", ".mp3")
                FileUtils.createFileByDeleteOldFile(mp3Path)
                LameConverter.convertMp3(pcmPath, mp3Path)
                mRecordPath = mp3Path
                val end = System.currentTimeMillis()
                // Integer division gives whole kilobytes, so a 2047-byte file logs 1Kb.
                val size = File(mRecordPath).length() / 1024
                Timber.d("transformWav2Mp3: converted mp3 path = ${mRecordPath} size = ${size}Kb cost ${end - transformStart}ms")
            } catch (e: Exception) {
                e.printStackTrace()
                // Upload without an audio file when conversion fails
                mRecordPath = ""
            }
            // This runs after both success and failure, still on the IO dispatcher.
            uploadRecognizeResult()
        }
    }

    private fun uploadRecognizeResult() {
        val questionId = mCurrentData.questionId
        // For example, answerIndex "2" with selectedIndex 1 gives "2-1".
        val answerText = mAnswerIndex + "-" + mSelectedIndex
        val file = if (mRecordPath.isNotBlank()) File(mRecordPath) else null
        // Every upload sends the same fixed score.
        val score = 5.0
        mViewModel.uploadChatBotPracticeLog(
            mGuid,
            mTopicId,
            mHomeworkId,
            mResourceId,
            questionId,
            score,
            answerText,
            file,
            mRecordDuration
        )
    }

    override fun processEnd() {
        super.processEnd()
        // The flags are set on the same params object that is passed on; with null params no
        // result screen opens, but the activity still finishes.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwTbChatBotResultActivity.startActivity(requireActivity(), it)
        }
        finishCurrentActivity()
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped per user under a "chat_bot" folder keyed by the resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "chat_bot", mResourceCode)
    }

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: HwCommonJumpParams): HwTbChatBotFragment {
            val fragment = HwTbChatBotFragment()
            val bundle = Bundle()
            // Stored as Serializable under PARAMS, which onCreate reads back.
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
