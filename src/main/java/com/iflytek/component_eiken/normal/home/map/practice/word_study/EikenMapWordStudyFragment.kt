/*
 * Runs a word-reading speaking practice whose data comes from EikenMapViewModel, keyed by a
 * resource id and code passed in through the fragment arguments. onCreate must run first: it reads
 * the arguments and creates the view model, which is then used by the retry click, the two
 * LiveData observers and submit. Loaded data fills the card adapter. Each evaluation is cached and
 * uploaded; a successful upload shows the scored view, and a failed one offers a dialog that
 * uploads again. Once every card is done, a next-chapter dialog is shown.
 */
package com.iflytek.component_eiken.normal.home.map.practice.word_study

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class EikenMapWordStudyFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: EikenMapViewModel

    /**
     * Stays 0 and the code stays empty when the fragment has no arguments, and both are then sent
     * to the view model as they are.
     */
    private var mResourceId = 0

    private var mResourceCode = ""

    override fun setResourceId(): Int {
        return mResourceId
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    /**
     * 是否支持语音转文字的功能
     */
    override fun supportSpeechRecognition(): Boolean {
        return false
    }


    override fun getCardAdapter(): WordSentenceCardAdapter {
        return WordSentenceCardAdapter()
    }

    override fun recordFileParenPath(): String {
        // Recordings go under a directory built from the current user code, the fixed
        // "word_reading" segment and this resource code.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "word_reading", mResourceCode)
    }

    override fun getSentenceResource(): String {
        return "eiken_suggest_word_resource"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mResourceId = getInt(RESOURCE_ID, 0)
            // A missing or null code falls back to "".
            mResourceCode = getString(RESOURCE_CODE) ?: ""
        }
        val factory = EikenInjectUtils.provideEikenMapViewModelFactory()
        // Scoped to this fragment, so the provider returns the same instance while the fragment's
        // store lives.
        mViewModel = ViewModelProvider(this, factory).get(EikenMapViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            // Sends the same id and code again, which asks the view model to load the data again
            // after an error.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置资源类型和资源id，自动加载数据
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.wordStudyPracticeLog.observe(viewLifecycleOwner) {
            // A result without success data, such as a failed request, shows the error view, from
            // which the retry click above reloads.
            it.success?.run { handleResult(this) } ?: run {
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Uses the evaluation cached at the moment the upload result arrives; if none is
                // cached, nothing is shown or reported.
                mResultEntity?.apply {
                    showEvaluatedView(this, true)
                    practiceDataSubmitSuccess(this)
                }
            }
            it.fail {
                // The retry calls submit, which uploads the same cached evaluation again.
                showNetErrorDialog({ submit() })
            }
        }
    }


    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        //设置adapter
        setNewInstance(successData)
        //展示数据
        showContent()
        //检查是否已完成了全部的句子
        checkIfAllPracticed()
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Caching the result and duration lets a failed upload be resent without evaluating the
        // recording again.
        this.mResultEntity = result
        this.mRecordTime = recordDuration
        // 提交评测结果
        submit()
    }

    /**
     * 缓存的评估结果
     */
    internal var mResultEntity: EvaluateResultEntity? = null

    /**
     * 录音时长
     */
    private var mRecordTime: Int = 0

    internal fun submit() {
        mResultEntity?.apply {
            val audioPath = mp3Path
            // The question id comes from the card that is currently shown, so this must run before
            // the user moves to another card.
            val parts = mCurrentData.id
            val uuid = ("").checkGUID() // 唯一标识
            val audioFile =
                if (audioPath.isNullOrBlank()) null else File(audioPath) // 录音文件
            mViewModel.uploadEikenMapPracticeLog(
                resourceId = mResourceId,
                questionId = parts,
                evaluatedResult = evaluatedOriginResult,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = renderedText,
                score = totalScore,
                guid = uuid,
                recordTime = mRecordTime,
                mp3File = audioFile,
                category = category,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore
            )
        }
    }


    // 是否显示单句总分评分详情面板
    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    // 展示当前页面的页码
    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    // 支持音频倍速调节
    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    /**
     * 全部完成后回调
     */
    override fun finishedAllPracticeOnce() {
        super.finishedAllPracticeOnce()
        // When the host is not a BaseActivity, no next-chapter dialog appears, although super has
        // already run.
        val activity = activity as? BaseActivity ?: return
        EikenNextChapterHelper.goWithDialog(
            activity,
            8,
            mResourceId
        ) {
            // The dialog callback returns the list to the first card.
            moveToPosition(0, false)
        }
    }

    companion object {

        /**
         * Stores the id and code under the same keys that onCreate reads, so the fragment can
         * restore them when it is recreated.
         */
        fun getInstance(resourceId: Int, resourceCode: String): EikenMapWordStudyFragment {
            val fragment = EikenMapWordStudyFragment()

            val args = Bundle()
            args.putInt(RESOURCE_ID, resourceId)
            args.putString(RESOURCE_CODE, resourceCode)
            fragment.arguments = args
            return fragment
        }

        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
    }
}
