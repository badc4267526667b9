/*
 * Runs a word-reading speaking card: it takes its items from the activity-scoped view model, lets
 * the base card fragment record and evaluate, and uploads each evaluation as a practice log.
 * initArguments copies course, lesson, point and resource identifiers from the shared
 * fragmentData, and the wordReadingData observer then fills the cards. handleEvaluatedResult
 * stores the evaluation and calls submit, and the upload outcome arrives through the
 * fragment-scoped view model. Finishing a part is reported by posting the current guid to
 * partFinished.
 */
package com.iflytek.component_aicourse.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import java.io.File

class AcWordReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    private var mRecordTime = 0
    /**
     * The last evaluation is kept so that a failed upload can be retried through submit without
     * recording again.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var isSkipped = false
    private var mPartTitle: String? = null
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mGuid = ""
    private var mCourseId = 0
    private var mLessonId = 0
    private var mPointId: Int? = null
    private var mType: String = ""

    private val mCardAdapter: WordSentenceCardAdapter = WordSentenceCardAdapter()
    /**
     * The activity-scoped instance shares part data and completion events with the host, while the
     * fragment-scoped one below holds only this fragment's upload results.
     */
    private val mViewModel: PracticeFragmentViewModel by activityViewModels()
    private val fragmentViewModel: PracticeFragmentViewModel by viewModels()

    companion object {
        private const val TAG = "AcWordReadingFragment"

        fun newInstance(): AcWordReadingFragment {
            return AcWordReadingFragment()
        }
    }

    override fun initArguments() {
        mViewModel.fragmentData.value?.let {
            mType = it.part_type
            mCourseId = it.courseId
            mLessonId = it.lessonId
            mPointId = it.point_id
            mResourceId = it.resource_id
            mResourceCode = it.resource_code
            mGuid = it.current_guid.checkGUID()
            mPartTitle = it.part_title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //强化状态栏配置
        ImmersionBar.with(requireActivity())
            .keyboardEnable(true)
            .init()

        // In testing mode the resource bar flag is cleared in onCreate, before the base class
        // builds the view.
        if (mViewModel.isTesting()) {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()

        mViewModel.wordReadingData.observe(viewLifecycleOwner) { data ->
            LogFactory.i(TAG, "wordReadingData " + data?.entity?.size)
            // Non-null data replaces the guid taken from fragmentData, so later uploads and
            // partFinished events use the data's own guid; data already practised reports the part
            // finished at once.
            if (data != null) {
                mGuid = data.guid
                setNewInstance(data)
                showContent()
                if (data.isPracticed) {
                    mViewModel.partFinished.value = Event(mGuid)
                }
            } else {
                // Null data shows an error only while the current part is word reading, so for
                // other part types the loading state stays.
                if (mViewModel.isWordReading()) {
                    showError()
                }
            }
        }

        fragmentViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                mResultEntity?.let {
                    // In testing mode the result is shown with the third flag false and the card
                    // advances at once; otherwise the card stays on the result.
                    if (mType == "testing") {
                        showEvaluatedView(it, true, false)
                        moveToNext()
                    } else {
                        showEvaluatedView(it, true)
                    }
                    practiceDataSubmitSuccess(it)
                }
            }
            result.fail {
                // Retrying calls submit again, which resends the stored mResultEntity.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    override fun showPageIndex() = mType != "testing"

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        this.mResultEntity = result
        this.mRecordTime = recordDuration
        this.isSkipped = isSkipped

        submit()
    }

    private fun submit() {
        // Does nothing until an evaluation has been stored.
        mResultEntity?.let {
            val mp3File = it.mp3Path
            val entity = mCurrentData.id
            // A blank mp3 path sends no file, the skip state is sent as 1 or 0, and the part type
            // is read again from fragmentData, falling back to an empty string.
            fragmentViewModel.uploadAiCoursePracticeLog(
                mGuid,
                mCourseId,
                mLessonId,
                mPointId,
                mResourceId,
                entity,
                it.renderedText,
                mRecordTime,
                if (!mp3File.isNullOrBlank()) File(mp3File) else null,
                it.mp3Url,
                it.xmlUrl,
                it.evaluatedOriginResult,
                it.accuracyScore,
                it.fluencyScore,
                it.integrityScore,
                it.totalScore,
                0,
                null,
                if (isSkipped) 1 else 0,
                mViewModel.fragmentData.value?.part_type ?: ""
            )
        }
    }

    override fun finishedAllPractice() {
        LogFactory.i(TAG, "finishedAllPractice")
        // Outside testing mode, completion is reported by the last/next click handler or by
        // already practised data instead.
        if (mType == "testing") {
            mViewModel.partFinished.value = Event(mGuid)
        }
    }

    /**
     * The expression body returns a lambda, so nothing is posted when this method is called; the
     * guid is posted and autoStopAll runs only when the returned handler is invoked.
     */
    override fun setLastNextItemClickEvent() = {
        LogFactory.i(TAG, "setLastNextItemClickEvent")
        mViewModel.partFinished.value = Event(mGuid)
        autoStopAll()
    }

    /**
     * Testing mode hides the play button and, below, shows the jump-to-next control instead.
     */
    override fun showPlayBtn() = if (mViewModel.isTesting()) View.GONE else View.VISIBLE

    override fun showJump2Next() = if (mViewModel.isTesting()) View.VISIBLE else View.GONE

    override fun getCardAdapter() = mCardAdapter

    /**
     * Recordings go under a directory built from the stored user code and this part's resource
     * code.
     */
    override fun recordFileParenPath() =
        AcPathUtils.AC_AICOURSE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, mResourceCode)
}
