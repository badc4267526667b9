/*
 * Runs a practice-only card screen in which the learner picks the word that matches a sound.
 * Parameters come from the arguments Bundle, lazyInit asks SubjectViewModel for the practice log
 * and fills the cards, and each selection is uploaded before the next card. A successful upload of
 * a right answer advances by itself, while a wrong one enables the move-next control instead.
 * Practice and processing state go into the activity-scoped EikenRWLViewModel, which drives the
 * host's right button. When all cards are finished, the result activity is launched and local
 * state is reset.
 */
package com.iflytek.component_eiken.normal.subject.word.select

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

/**
 * desc：Eiken单词选出声音对应的单词 部分 Fragment
 * 只支持练习模式
 * 自动下一题，并自动提交练习记录
 */
class EikenWordSelectFragment : AbsCommonSelectCardFragment() {

    private lateinit var mViewModel: SubjectViewModel

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mType = 0

    /**
     * Guid from the loaded practice log; it is sent with every upload until finishedAllPractice
     * replaces it.
     */
    private var mGuid: String = ""
    private var mIsPracticed: Boolean = false
    private var mIsBeginProcess: Boolean = false

    /**
     * The last selected entity is kept so that submit() can run again from the network error
     * dialog's retry.
     */
    private var mEntity: CommonSingleSelectEntity? = null

    /**
     * Obtained from the activity's ViewModelStore in onCreate, so it is shared with the host
     * activity rather than owned by this fragment.
     */
    private lateinit var mParentViewModel: EikenRWLViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0 or an empty string; newInstance writes these same keys.
        mResourceId = arguments?.getInt("resource_id") ?: 0
        mResourceCode = arguments?.getString("resource_code") ?: ""
        mResourceType = arguments?.getInt("resource_type") ?: 0
        mType = arguments?.getInt("type") ?: 0

        EikenInjectUtils.provideSubjectViewModelFactory().let {
            mViewModel = ViewModelProvider(this, it).get(SubjectViewModel::class.java)
        }
        //ViewModel共享
        EikenInjectUtils.provideRWLViewModelFactory().let {
            mParentViewModel = ViewModelProvider(requireActivity(), it).get(EikenRWLViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            showInnerLoading(false)
            it.success {
                // The move-next control is enabled only after a wrong answer; a right answer goes
                // on by itself through delayAutoNext.
                setMoveNextViewStatus(!isAnswerRight())
                if (isAnswerRight()) {
                    delayAutoNext()
                }
            }
            // The retry re-submits the stored mEntity, so the same selection and score are sent
            // again.
            it.fail { showNetErrorDialog(retry = { submit() }) }
        }

        setRetryClick {
            // The page-level retry repeats the same setResourceParams call that lazyInit uses to
            // start loading.
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        mViewModel.wordSelectPracticeLog.observe(viewLifecycleOwner) { data ->
            val success = data.success
            if (success != null) {
                mGuid = success.guid
                mIsPracticed = success.isPracticed
                // Tells the host whether this resource has already been practiced, so its right
                // button can show.
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(success)
                showContent()
            } else {
                data.error?.let { debugToast(it) }
                // A null success covers every failure case; the error text appears only as a debug
                // toast before the error page.
                showError()
            }
        }

        // Starts the load; the observer registered above handles both the success and the error
        // outcome.
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun processingStatus(isBegin: Boolean) {
        // Stored locally for refreshPage and also mirrored into the shared parent ViewModel.
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    override fun finishedAllPractice() {
        // Marked as practiced before the jump, so a later refreshPage can show the right button
        // again.
        mIsPracticed = true
        CommonJumpParams(
            mResourceId,
            mResourceCode,
            mResourceType,
            mType,
            supportFeedback = true
        ).let {
            EikenWordSelectResultActivity.startEikenWordSelectResultActivity(requireActivity(), it)
        }
        // Resets the cards so the practice can start over when the user comes back from the result
        // page.
        resetAllStatus()
        // After the reset, the guid from the loaded log is not kept; it is replaced by
        // ("").checkGUID().
        mGuid = ("").checkGUID()
    }

    override fun refreshPage() {
        // The button shows only when practiced and not mid-processing; for example, practiced true
        // with processing begun gives false.
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        mEntity = entity
        submit()
    }

    /**
     * 提交记录
     */
    private fun submit() {
        // Does nothing while no selection has been made.
        mEntity?.run {
            showInnerLoading(true)
            // Scoring is all-or-nothing: 5.0 for a right answer and 0.0 otherwise, sent with the
            // selected entity's content as the answer.
            val score = if (isAnswerRight()) 5.0 else 0.0
            val wordId = mCurrentData.wordId
            mViewModel.uploadNoSpeakingPracticeLog(mResourceId, wordId, score, this.content, mGuid, mType)
        }
    }

    companion object {
        /**
         * @param resourceId 资源id
         * @param resourceCode 资源code
         * @param resourceType 资源类型code
         * @param type 判断当前部分的 code 为了请求使用
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int,
        ) =
            EikenWordSelectFragment().apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putInt("resource_id", resourceId)
                    putString("resource_code", resourceCode)
                    putInt("resource_type", resourceType)
                    putInt("type", type)
                }
            }
    }
}
