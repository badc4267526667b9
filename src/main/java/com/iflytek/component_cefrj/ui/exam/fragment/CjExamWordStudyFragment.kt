/*
 * Runs one word-reading speaking card inside an exam, with the play button, translation header,
 * page index, score popup, speech recognition and speed control all turned off and swiping
 * disabled. The resource id and code come from the serialized jump params read in onCreate. The
 * activity-scoped view model supplies the card list, which is shown once it loads. Each evaluation
 * result is stored and uploaded through the fragment-scoped view model. A successful upload shows
 * the score and reports progress to the exam callback, while a failed one offers a retry that
 * resends the stored result.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import java.io.File

/**
 * description ： 单词咏读
 */
class CjExamWordStudyFragment : AbsCommonWordSentenceSpeakingCardFragment() {


    // 提交评测所需数据
    private var mResultEntity: EvaluateResultEntity? = null
    /**
     * Kept together with mResultEntity so that a retry after a failed upload resends the same
     * duration.
     */
    private var mRecordTime: Int = 0
    private val activityViewModel by activityViewModels<CjExamViewModel>()
    /**
     * A separate instance from activityViewModel although both are CjExamViewModel, so the upload
     * result is observed only by this fragment.
     */
    private val viewModel by viewModels<CjExamViewModel>()

    companion object {
        private const val PARAMS = "params"

        // The params go in under PARAMS as a Serializable, and onCreate reads them back with a
        // safe cast.
        fun getInstance(params: CommonJumpParams): LazyLoadFragment {
            val fragment = CjExamWordStudyFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * When the arguments or params are missing, these keep 0 and an empty code.
     */
    private var mResourceId: Int = 0
    private var mParams: CommonJumpParams? = null
    private var mResourceCode: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)

    }

    override fun showPlayBtn(): Int {
        // 不展示播放按钮
        return View.GONE
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun setLowScoreCheck(): Boolean {
        return false
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun showJump2Next(): Int {
        return View.VISIBLE
    }

    override fun needNewRecordPlayback(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return WordSentenceCardAdapter(needNewRecordPlayback())
    }

    /**
     * The folder depends on mResourceCode, so it is only right once onCreate has read the params.
     */
    override fun recordFileParenPath(): String {
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "word_reading", mResourceCode
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideGlobeNextItemView()
        canSliding(false)
        // Any result without a success value shows the error view instead of the cards.
        activityViewModel.wordStudyPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { listWrapper ->
                handleResult(listWrapper)
            } ?: kotlin.run {
                showError()
            }
        }
        activityViewModel.setResourceParams(mResourceCode)


        // 单词咏读 保存成绩
        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // When no result is stored, the evaluated view is skipped but the callback below
                // still runs with a score of 0.
                mResultEntity?.let { resultEntity ->
                    showEvaluatedView(resultEntity)
                    practiceDataSubmitSuccess(resultEntity)
                }
                // 判断是不是本资源最后一题
                if (checkIfLast()) {
                    // The score is scaled by 20, so a totalScore of 4.5 is reported as 90.0. The
                    // last question ends the whole resource, and any other ends only the current
                    // subject.
                    mCjExamProcessCallback?.onCurrentResourceFinished(
                        (mResultEntity?.totalScore ?: 0.0) * 20
                    )
                } else {
                    mCjExamProcessCallback?.onCurrentSubjectFinished(
                        (mResultEntity?.totalScore ?: 0.0) * 20
                    )
                }
            }
            result.fail {
                // The retry calls submit, which resends the stored result and duration without
                // evaluating again.
                showNetErrorDialog({ submit() })
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        setNewInstance(successData)
        showContent()
    }

    /**
     * isSkipped is not checked, so every evaluation, skipped or not, is stored and uploaded.
     */
    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            // The current card's id is sent with the evaluation fields, while level id and guid
            // come from the shared activity model. A null or blank mp3Path sends no file instead
            // of File("").
            viewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mCurrentData.id,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mRecordTime,
                if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                it.category,
                it.accuracyScore,
                it.fluencyScore,
                it.integrityScore,
                levelId = activityViewModel.mLevelId,
                guid = activityViewModel.mGuid
            )
        }
    }

    /**
     * Moves to the next card whenever the base class asks for the next subject.
     */
    override fun startNextSubject() {
        moveToNext()
    }
}
