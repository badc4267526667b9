/*
 * Runs filling-word practice for an AI course: it reads course, lesson and resource identifiers
 * from an activity-scoped view model, shows the word-filling data pushed through that shared
 * model, and uploads a practice log on submit or skip. The activity-scoped model also carries the
 * part-finished event to the host, while the fragment-scoped model performs the upload and reports
 * its result. That result decides whether the result and next controls appear or a retry dialog
 * opens. handleFilledResult must store the skip flag before submit reads it.
 */
package com.iflytek.component_aicourse.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_aicourse.fragment.entity.PracticeFragmentData
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class AcFillingWordFragment : AbsFillingWordFragment() {
    var mType: String = ""
    private var mCourseId = 0
    private var mLessonId = 0
    private var mResourceId = 0
    private var mPointId: Int? = null
    private var mResourceCode = ""
    private var mGuid = ""
    private var mPartTitle: String? = null
    private val mViewModel by activityViewModels<PracticeFragmentViewModel>()
    private val fragmentViewModel by viewModels<PracticeFragmentViewModel>()

    companion object {
        private const val TAG = "AcFillingWordFragment"
        fun newInstance() = AcFillingWordFragment()
    }


    /**
     * If fragmentData has no value yet, every field keeps its default: empty strings, zero ids and
     * a null point id.
     */
    override fun initArguments() {
        val data: PracticeFragmentData? = mViewModel.fragmentData.value
        data?.apply {
            mType = data.part_type
            mCourseId = courseId
            mLessonId = lessonId
            mPointId = point_id
            mResourceId = resource_id
            mResourceCode = resource_code
            // This guid is provisional; each non-null fillWordData emission overwrites it, and the
            // uploaded log uses the latest one.
            mGuid = current_guid.checkGUID()
            mPartTitle = part_title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In testing mode the resource bar flag is removed before any view exists.
        if (mViewModel.isTesting()) {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null payload shows an error only when the view model is in fill-word mode, so nulls
        // emitted for other part types are ignored.
        mViewModel.fillWordData.observe(viewLifecycleOwner) { data: CommonWordFillingEntityWrapper? ->
            if (data != null) {
                mGuid = data.guid
                setNewInstance(data)
                // Data already practiced reports the part as finished at once, with the guid just
                // received.
                if (data.isPracticed) {
                    mViewModel.partFinished.value = Event(mGuid)
                }
            } else {
                if (mViewModel.isFillWord()) {
                    showError()
                }
            }
        }
        fragmentViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { resp ->
            resp.success {
                // A testing part shows neither the result nor the next button after a successful
                // upload; other part types show both.
                if (mType == "testing") {
                    showHandledResult(showNext = false, showResult = false)
                } else {
                    showHandledResult(showNext = true, showResult = true)
                }
            }
            resp.fail {
                // Retry calls submit again, so it resends the stored isSkipped value and the
                // current answer.
                showNetErrorDialog({
                   submit()
                })
            }
        }
    }

    override fun finishedAllPractice() {
        mViewModel.partFinished.value = Event(mGuid)
    }

    override fun showPageIndex(): Boolean {
        return mType != "testing"
    }

    override fun showJump2Next(): Int {
        return if (mViewModel.isTesting()) View.VISIBLE else View.GONE
    }

    /**
     * Kept as a field so that a retry after a network failure repeats the same skip state.
     */
    private var isSkipped = false

    override fun handleFilledResult(isSkipped: Boolean) {
        this.isSkipped = isSkipped
        submit()
    }

    private fun submit(){
        //正确率
        val correctRate = if (isAnswerRight()) 5.0 else 0.0
        // The correct rate is all or nothing: 5.0 for a right answer, 0.0 otherwise. partType
        // falls back to an empty string when fragmentData is unset.
        fragmentViewModel.uploadAiCoursePracticeLog(
            mGuid, mCourseId, mLessonId,mPointId,
            mResourceId, mCurrentData.index, null,
            0, null, null, null,
            null, 0.0, 0.0, 0.0, correctRate, 0,
            getCurrentAnswer(), isSkipped = if (this.isSkipped) 1 else 0, partType = mViewModel.fragmentData.value?.part_type ?: "")
    }

}
