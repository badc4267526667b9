/*
 * A word-completion practice card for an AI course lesson, built on the shared word-completion
 * base fragment. It reads course and part ids from an activity-scoped view model, receives its
 * word data through that model's LiveData, and ends the part by posting an Event with the guid to
 * partFinished. When the base reports an answer, uploadResult stores it and submit sends a
 * practice log through a fragment-scoped view model. A successful upload shows the handled result;
 * a failed one offers a dialog that retries submit.
 */
package com.iflytek.component_aicourse.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.library_business.card.dictation.AbsCommonWordCompletionFragment
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID

class AcWordCompletionFragment : AbsCommonWordCompletionFragment(){

    var mType = ""
    private var mCourseId = 0
    private var mLessonId = 0
    private var mPointId: Int? = null
    private var mGuid = ""
    private var mResourceId: Int = 0
    private var mResourceCode = ""
    private var mPartTitle: String? = null
    /**
     * Activity-scoped, so it is shared with the hosting activity; it supplies fragmentData and
     * wordCompletionData and receives partFinished.
     */
    private val mViewModel: PracticeFragmentViewModel by activityViewModels()

    private var isSkipped = false
    private var tagAnswer ="" //作答

    companion object{
        private const val TAG = "AcWordCompletionFragment"
        fun newInstance(): AcWordCompletionFragment {
            return AcWordCompletionFragment()
        }
    }

    /**
     * A separate fragment-scoped instance; only its upload result is observed here.
     */
    private val fragmentViewModel : PracticeFragmentViewModel by viewModels()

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
        if (mViewModel.isTesting()) {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogFactory.i(TAG, "onViewCreated $this")
        mViewModel.wordCompletionData.observe(viewLifecycleOwner) {
            LogFactory.i(TAG, "wordCompletionData $it")
            if (it != null) {
                // The guid from the delivered data replaces the one read in initArguments, so
                // partFinished and later uploads use it.
                mGuid = it.guid
                setNewInstance(it)
                // Data already practiced finishes the part at once.
                if (it.isPracticed) {
                    mViewModel.partFinished.value = Event(mGuid)
                }
            } else if (mViewModel.isWordCompletion()) {
                showError()
            }
        }

        fragmentViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                if (mType == "testing"){
                    showHandledResult(false,false)
                }else{
                    showHandledResult(true, true)
                }
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun finishedAllPractice(){
        mViewModel.partFinished.value = Event(mGuid)
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        // Kept in fields because submit takes no arguments and the retry dialog calls it again
        // with the same values.
        this.tagAnswer = tagAnswer
        this.isSkipped = isSkipped
        submit()
    }

    /**
     * 上传结果到服务器
     */
    internal fun submit() {
        // A right answer uploads 5.0 as accuracy, a wrong one 0.0; skipping sends 1, otherwise 0.
        val accuracy = if (isAnswerRight()) 5 else 0
        val lineIndex = mCurrentData.index

        val skipFlag = if (isSkipped) 1 else 0
        // Read again from fragmentData rather than mType, falling back to an empty string.
        val partType = mViewModel.fragmentData.value?.part_type ?: ""

        fragmentViewModel.uploadAiCoursePracticeLog(
            mGuid,
            mCourseId,
            mLessonId,
            mPointId,
            mResourceId,
            lineIndex,
            null,
            0,
            null,
            null,
            null,
            null,
            0.0,
            0.0,
            0.0,
            accuracy.toDouble(),
            0,
            tagAnswer,
            skipFlag,
            partType
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LogFactory.i(TAG, "onDestroy $this")
    }

    override fun showPageIndex(): Boolean {
        return mType != "testing"
    }

    override fun showJump2Next(): Int {
        // The jump-to-next control is visible only while testing.
        return if (mViewModel.isTesting()) View.VISIBLE else View.GONE
    }

}
