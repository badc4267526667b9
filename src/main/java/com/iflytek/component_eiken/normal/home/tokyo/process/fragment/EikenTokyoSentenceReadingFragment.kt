/*
 * Runs one Tokyo sentence-reading speaking card on top of the shared speaking-card base fragment.
 * The arguments packed by newInstance are read in onCreate, lazyInit loads the practice log for
 * the resource, and each evaluated recording is kept in fields and uploaded through submit. The
 * upload-result observer then shows the evaluation and either advances automatically or waits for
 * the next button, depending on mMode and whether the question was skipped. A second view model,
 * scoped to the activity, carries the processing flag so the hosting activity sees the same value.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import java.io.File

class EikenTokyoSentenceReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    /**
     * Scoped to this fragment, so it holds this card's own load and upload data.
     */
    private lateinit var mViewModel: EikenTokyoViewModel
    /**
     * Same class but scoped to the activity, so it is a separate instance shared with the
     * activity; only isBeginProcessing is written through it.
     */
    private lateinit var mActivityViewModel: EikenTokyoViewModel

    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""

    /**
     * Set on every evaluation and read when the upload succeeds. It stays set across a failed
     * upload so a retry sends the same flag, and it is reset only after the skip path finishes.
     */
    var isSkippedQuestion = false
    /**
     * Mode 1 shows the next button and allows speed adjustment; mode 2 advances by itself.
     * onCreate overwrites this default and falls back to 0 when there are no arguments.
     */
    var mMode = 1
    var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    private var mCurrentAnsweredIndex = 0

    private val mCardAdapter = WordSentenceCardAdapter()

    override fun supportAudioSpeedAdjustment(): Boolean {
        return mMode == 1
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun getSentenceResource() = "tokyo_higher_resources"

    override fun setResourceId() = mResourceId

    override fun setResourceCode() = mResourceCode

    override fun showPageIndex() = true

    override fun showJump2Next() = View.VISIBLE

    override fun supportSpeechRecognition() = false

    override fun showTranslationHeader() = true

    override fun showDetailScorePopWin() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = EikenInjectUtils.provideEikenTokyoViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[EikenTokyoViewModel::class.java]
        val activityFactory = EikenInjectUtils.provideEikenTokyoViewModelFactory()
        mActivityViewModel = ViewModelProvider(requireActivity(), activityFactory)[EikenTokyoViewModel::class.java]

        // Keys must match those written in newInstance; "guid" and "current_index" are literals on
        // both sides.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid") ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index", 0) ?: 0

        // Mode 2 removes bar flag 25 before the view is built.
        if (mMode == 2) {
            removeResourceBarFlag(25)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swiping is blocked so the card only changes through the next and skip flows below.
        forbiddenGestureSlide()

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let { entity -> practiceDataSubmitSuccess(entity) }

                // A skipped question always advances at once, whatever the mode.
                if (isSkippedQuestion) {
                    hideGlobeNextItemView()
                    mResultEntity?.let { entity -> showEvaluatedView(entity, true, false) }
                    moveToNext()
                    isSkippedQuestion = false
                } else {
                    // In mode 2 the next button stays hidden and the card advances itself; in mode
                    // 1 it is shown and the user moves on.
                    hideGlobeNextItemView(mMode == 2)
                    mResultEntity?.let { entity -> showEvaluatedView(entity, true, mMode == 1) }
                    if (mMode == 2) { //复习模式不需要显示下一项按钮
                        moveToNext()
                    } else {
                        showMoveNextView(true)
                    }
                }
            }
            it.fail {
                // Retrying calls submit again, which reuses the stored result, record time and
                // skip flag.
                showNetErrorDialog({
                    submit()
                })
            }
        }

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun lazyInit() {
        mViewModel.sentenceReadingPracticeLog.observe(viewLifecycleOwner) {
            it.success?.apply {
                // The stored index is shifted down by one before the list is set; a passed index
                // of 3 becomes 2.
                currentIndex = mCurrentAnsweredIndex - 1
                setNewInstance(this)
                showContent()
            } ?: run {
                it.error?.apply {
                    this.debugToast() //接口错误日志
                }
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        //init
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        // These fields must be set before submit, because submit and the upload observer read them
        // instead of taking parameters.
        this.isSkippedQuestion = isSkipped
        this.mResultEntity = result
        this.mRecordTime = recordDuration
        submit()

        // Keeps skip hidden while the upload runs; afterIndexChange shows it again on the next
        // card.
        setSkipButtonGone(true)
        mActivityViewModel.isBeginProcessing.value = true
    }

    /**
     * Does nothing when no result is stored. A blank mp3 path sends no file, so only the existing
     * recording URL is uploaded.
     */
    private fun submit() {
        mResultEntity?.let {
            val mp3 = it.mp3Path
            val questionIndex = mCurrentData.id
            val recordFile = if (mp3.isNullOrBlank()) null else File(mp3)
            mViewModel.uploadPracticeLog(
                mResourceId,                //题组ID
                questionIndex,              //当前题目ID
                it.evaluatedOriginResult,   //评测结果xml
                it.mp3Url,                  //已有录音地址
                it.xmlUrl,                  //已有评测结果xml地址
                it.renderedText,            //评测句子
                it.totalScore,              //总分
                mGuid.checkGUID(),           //答题标识符
                mRecordTime,                //答题耗时
                recordFile,                 //录音文件
                it.accuracyScore,           //准确度分数
                it.fluencyScore,            //流畅度分数
                it.integrityScore,          //完整度分数
                isSkipped = isSkippedQuestion
            )
        }
    }

    override fun afterIndexChange(from: Int, index: Int) {
        super.afterIndexChange(from, index)
        setSkipButtonGone(false)
    }

    override fun handleFinish() {
        super.handleFinish()
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    /**
     * Mirrors the base class's processing state into the activity-scoped view model.
     */
    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        mActivityViewModel.isBeginProcessing.value = isBegin
    }

    /**
     * Recordings go under a folder built from the user code, the literal "sentence_reading" and
     * the resource code.
     */
    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "sentence_reading",
            mResourceCode
        )
    }

    companion object {
        private const val MODE = "mode"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        /**
         * Every value is stored in the arguments bundle so onCreate can read it back.
         */
        fun newInstance(resourceId: Int,
                        resourceCode: String,
                        mode: Int,
                        guid: String,
                        currentIndex: Int): EikenTokyoSentenceReadingFragment {
            val fragment = EikenTokyoSentenceReadingFragment()
            Bundle().apply {
                this.putInt(MODE, mode)
                this.putString("guid", guid)
                this.putInt(RESOURCE_ID, resourceId)
                this.putString(RESOURCE_CODE, resourceCode)
                this.putInt("current_index", currentIndex)
            }.also { fragment.arguments = it }
            return fragment
        }
    }

}
