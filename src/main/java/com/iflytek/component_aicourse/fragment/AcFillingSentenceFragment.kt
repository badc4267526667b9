/*
 * Adapts the shared fill-in-the-sentence card to an AI course practice screen. Course, lesson and
 * resource ids are read from the activity-scoped view model's fragment data, and questions arrive
 * through its fillSentenceSelectData. Finishing a part is reported by posting an Event carrying
 * the current guid to partFinished. Each answered or skipped question is uploaded through a
 * fragment-scoped view model, and the upload result decides which follow-up controls appear or
 * whether a retry dialog is offered. In testing mode the page index and resource bar are hidden
 * and the jump-to-next control is shown.
 */
package com.iflytek.component_aicourse.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.library_business.card.fillingsentence.AbsFillingSentenceFragment
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class AcFillingSentenceFragment : AbsFillingSentenceFragment() {

    /**
     * Both fields use the same view model class: this one is shared with the activity, while
     * fragmentViewModel belongs to this fragment alone, so upload results are observed per
     * fragment.
     */
    private val mViewModel: PracticeFragmentViewModel by activityViewModels()
    private val fragmentViewModel: PracticeFragmentViewModel by viewModels()

    var mType: String = "";
    private var mCourseId: Int = 0
    private var mLessonId: Int = 0
    private var mPointId: Int? = null
    private var mPartTitle: String? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mGuid: String = ""

    override fun initArguments() {
        mViewModel.fragmentData.value?.let {
            mType = it.part_type
            mCourseId = it.courseId
            mLessonId = it.lessonId
            mPointId = it.point_id
            mResourceId = it.resource_id
            mResourceCode = it.resource_code
            // This guid is replaced by the guid of each selection delivered in onViewCreated.
            mGuid = it.current_guid.checkGUID()
            mPartTitle = it.part_title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mViewModel.isTesting()) {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.fillSentenceSelectData.observe(viewLifecycleOwner) {
            if (it != null) {
                mGuid = it.guid
                setNewInstance(it)
                // Data that was already practiced marks the part finished as soon as it is shown.
                if (it.isPracticed) {
                    mViewModel.partFinished.value = Event(mGuid)
                }
            } else if (mViewModel.isFillSentence()) {
                showError()
            }
        }
        fragmentViewModel.let {
            it.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
                result.success {
                    // During testing, both the next and result controls stay hidden after a
                    // successful upload.
                    if (mType == "testing") {
                        showHandledResult(showNext = false, showResult = false)
                    } else {
                        showHandledResult(showNext = true, showResult = true)
                    }
                }
                result.fail {
                    // Retrying calls submit again with the stored skip flag and the current input.
                    showNetErrorDialog({
                        submit()
                    })
                }
            }
        }
    }

    override fun showPageIndex(): Boolean = mType != "testing"

    override fun showJump2Next(): Int = if (mViewModel.isTesting()) View.VISIBLE else View.GONE

    override fun finishedAllPractice() {
        mViewModel.partFinished.value = Event(mGuid)
    }

    /**
     * Kept in a field so that a retry from the error dialog resends the same skip flag.
     */
    private var isSkipped: Boolean = false

    override fun handleFilledResult(isSkipped: Boolean) {
        this.isSkipped = isSkipped;
        submit()
    }

    fun submit() {
        // Scoring is all or nothing: 5.0 for a right answer, 0.0 otherwise, including skipped
        // questions that are not right.
        val score = if (isAnswerRight) 5.0 else 0.0
        fragmentViewModel.uploadAiCoursePracticeLog(
            guid = mGuid,
            courseId = mCourseId,
            lessonId = mLessonId,
            pointId = mPointId,
            resourceId = mResourceId,
            questionId = mCurrentData.question_id,
            totalScore = score,
            answerResult = currentInputContent,
            isSkipped = if (this.isSkipped) 1 else 0,
            partType = (mViewModel.fragmentData.value?.part_type ?: ""),
        )
    }

    companion object {
        fun newInstance() = AcFillingSentenceFragment()
    }
}
