/*
 * A grammar single-choice practice page: it takes its part parameters from the activity-shared
 * view model and renders questions whenever shared grammar data arrives. Each selected answer is
 * uploaded through a second, fragment-scoped view model. The upload result then decides what
 * happens next: on success the page moves on or shows a move-next control, and on failure a
 * network-error dialog retries the same submission. The last selection and skip flag are kept in
 * fields so that a retry resends exactly what the user chose.
 */
package com.iflytek.component_aicourse.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class AcGrammarSelectFragment : AbsGrammarSelectFragment() {

    /**
     * Activity-scoped, so the host and sibling fragments share this instance; it supplies
     * arguments and grammar data and receives part-finished events, unlike the fragment-scoped
     * upload view model below.
     */
    private val mViewModel: PracticeFragmentViewModel by activityViewModels()

    // 上传数据
    private val fragmentViewModel: PracticeFragmentViewModel by viewModels()

    private var mType = ""
    private var mCourseId = 0
    private var mLessonId = 0
    private var mPointId: Int? = null
    private var mResourceId: Int = 0
    private var mResourceCode = ""
    /**
     * Starts from the checked current_guid and is overwritten by each loaded grammar data's guid;
     * both uploads and part-finished events carry it.
     */
    private var mGuid: String = ""

    /**
     * Kept after submitting so the error dialog's retry resends the same answer; while null,
     * submit uploads nothing.
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    private var mPartTitle: String? = null

    private var isSkipped = false

    companion object {
        fun newInstance() = AcGrammarSelectFragment()
    }

    override fun showPageIndex(): Boolean {
        // Every part type except "testing" shows the page index.
        return mType != "testing"
    }

    override fun showSkipButton(): Boolean {
        return mViewModel.isTesting()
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

    override fun selectMode(): Int {
        // Only the "testing" type maps to mode 3; any other type, including an empty one, maps to
        // 1.
        return if (mType == "testing") {
            3
        } else {
            1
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
        // Null data shows an error only while the current part is grammar select, so a null posted
        // for another part leaves this page alone.
        mViewModel.grammarSelectData.observe(viewLifecycleOwner) {
            if (it != null) {
                mGuid = it.guid
                setNewInstance(it)
                // Already-practiced data marks the part finished immediately, using the guid just
                // taken from that data.
                if (it.isPracticed) {
                    mViewModel.partFinished.value = Event(mGuid)
                }
            } else {
                if (mViewModel.isGrammarSelect()) {
                    showError()
                }
            }
        }

        fragmentViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The retry goes back through submit, which reads mCurrentSelectEntity again
                // rather than the failed request.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }


    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        this.isSkipped = isSkipped
        mCurrentSelectEntity = entity
        submit()
    }

    /**
     * 上传数据
     */
    private fun submit() {
        mCurrentSelectEntity?.let { entity ->
            val score = if (entity.isRightAns) {
                5
            } else {
                0
            }
            fragmentViewModel.uploadAiCoursePracticeLog(
                mGuid,
                mCourseId,
                mLessonId,
                mPointId,
                mResourceId,
                currentQuestionId,
                totalScore = score.toDouble(),
                answerResult = entity.index.toString(),
                isSkipped = if (isSkipped) {
                    1
                } else {
                    0
                },
                partType = mViewModel.fragmentData.value?.part_type ?: ""
            )
        }
    }

    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.let { entity ->
            if (mType == "testing") {
                // 测试模式
                moveToNext()
            } else {
                setMoveNextViewStatus(!entity.isRightAns)
                if (entity.isRightAns) {
                    // 自动跳转
                    delayAutoNext()
                }
            }
        }
    }

    override fun finishedAllPractice() {
        mViewModel.partFinished.value = Event(mGuid)
    }

}
