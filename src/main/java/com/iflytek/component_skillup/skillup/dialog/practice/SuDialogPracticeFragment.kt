/*
 * Shows the dialog practice cards, lets the base speaking-card fragment record and evaluate each
 * sentence, and uploads every result. Data arrives from the activity-scoped SuDialogViewModel: the
 * first successful resResult fills the list, and later ones refresh it. handleEvaluatedResult
 * stores the result and record duration, then calls submit, which uploads through
 * SuResCommonViewModel. The uploadPracticeLogResult observer shows the evaluated view on success
 * and offers a retry on failure; the retry calls submit again with the stored result. The
 * remaining overrides switch base-class features on or off.
 */
package com.iflytek.component_skillup.skillup.dialog.practice

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.dialog.SuDialogViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import java.io.File

class SuDialogPracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    companion object {
        private const val TAG: String = "SuDialogPracticeFragment"
        private const val PARAMS = "params"

        /**
         * The params are stored in the arguments Bundle so they survive fragment re-creation;
         * onCreate reads them back under the same key.
         */
        fun newInstance(params: CommonJumpParams): SuDialogPracticeFragment {
            val fragment = SuDialogPracticeFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mViewModel: SuDialogViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel
    private var mParams: CommonJumpParams? = null
    /**
     * Holds the latest evaluation; submit and the upload-success handler both read it, so a
     * retried upload sends the same result until a new evaluation replaces it.
     */
    var mResultEntity: EvaluateResultEntity? = null
    /**
     * Chooses between a first load and a refresh; the retry click resets it so the next load goes
     * through setNewInstance and showContent again.
     */
    private var mIsDataInited = false
    private var mResourceCode = ""
    private var mResourceId = 0
    /**
     * Set by handleEvaluatedResult and sent as recordTime in submit.
     */
    private var mRecordTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * 网络数据共用viewmodel
         */
        mViewModel =
            ViewModelProvider(
                requireActivity(),
                SuInjectorUtils.provideDialogViewModelFactory()
            ).get(
                SuDialogViewModel::class.java
            )
        mCommonViewModel =
            ViewModelProvider(
                requireActivity(),
                SuInjectorUtils.provideCommonViewModelFactory()
            ).get(
                SuResCommonViewModel::class.java
            )
        // Stays null when the argument is missing or has the wrong type, and then the retry click
        // does nothing.
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays until resResult delivers either content or an error.
        showLoading()
        showPracticeCountInDetailPopWin()
        /**
         * 监听页面返回键: 是否退出页面提示
         */
        coverBackPressEvent()
        mViewModel.resResult.observe(viewLifecycleOwner) {
            // For example, when the activity's onRestart calls setResourceParams again,
            // mIsDataInited is already true, so the new data goes to freshData instead of
            // rebuilding the list.
            it.success?.apply {
                mResourceCode = resourceCode
                mResourceId = resourceId
                if (!mIsDataInited) {
                    mIsDataInited = true
                    setNewInstance(itemWrapper)
                    showContent()
                } else {
                    freshData(itemWrapper)
                }
            } ?: kotlin.run {
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // Nothing is shown when no evaluation has been stored.
                mResultEntity?.let {
                    showEvaluatedView(it, true)
                    practiceDataSubmitSuccess(it)
                }
            }
            result.fail {
                // The retry re-sends the stored mResultEntity through submit, and a failed retry
                // opens this dialog again.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
        /**
         * 网络重试按钮
         */
        setRetryClick {
            mParams?.let {
                mIsDataInited = false
                mViewModel.setResourceParams(it.resourceId, it.resourceCode)
            }
        }
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        //自动提交服务器
        submit()
    }

    fun submit() {
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            // A null or blank local path sends no file, but mp3Url and xmlUrl are still uploaded.
            val file = if (mp3Path.isNullOrBlank()) null else File(mp3Path)
            // questionId comes from the base class's mCurrentData, so the upload belongs to the
            // card that was just evaluated.
            mCommonViewModel.uploadPracticeLog(
                resourceId = mResourceId,
                questionId = mCurrentData.id,
                evaluatedResult = it.evaluatedOriginResult,
                mp3Url = it.mp3Url,
                xmlUrl = it.xmlUrl,
                evaluatedHtml = it.renderedText,
                score = it.totalScore,
                "".checkGUID(),
                recordTime = mRecordTime,
                mp3File = file,
                category = it.category,
                accuracyScore = it.accuracyScore,
                fluencyScore = it.fluencyScore,
                integrityScore = it.integrityScore
            )
        }
    }

    /**
     * The record folder is built from the user code, a fixed "dialog" segment and mResourceCode,
     * which stays empty until the first successful resResult.
     */
    override fun recordFileParenPath(): String {
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "dialog",
            mResourceCode
        )
    }

    /**
     * One adapter instance is created with the fragment and returned by every getCardAdapter call.
     */
    private val mCardAdapter = WordSentenceCardAdapter()

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    /**
     * 情景练习是否显示句子指标大图
     */
    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }
}
