/*
 * Runs a grammar single-select practice page that shares state with its host activity through an
 * activity-scoped parent view model. newInstance stores the resource arguments, and onCreate reads
 * them back and obtains both view models. lazyInit observes the practice log, then requests it,
 * keeping the guid and practiced flag and syncing the parent's right button. Picking an answer
 * records it and uploads a log; the upload observer set in onActivityCreated then moves the page
 * on or offers a retry through submit. Finishing every question opens the result screen and resets
 * the practice data.
 */
package com.iflytek.component_eiken.normal.subject.grammar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class EikenGrammarSelectFragment : AbsGrammarSelectFragment() {

    private var mResourceId = 0
    private var mResourceCode = ""

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel
    private var mResourceType = 0
    /**
     * The latest chosen answer; submit and handleUploadDataSuccess do nothing while it is null,
     * and a retry resends this same entity.
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    /**
     * Session id taken from the loaded practice log and sent with every upload.
     */
    private var mGuid: String = ""
    private var mIsPracticed = false
    /**
     * Set by processingStatus; while true, refreshPage keeps the right button hidden even after
     * practice is finished.
     */
    private var mIsBeginProcess = false
    private var mType = 0

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * Values go into fragment arguments so they survive recreation; onCreate falls back to 0
         * or an empty string when arguments are missing.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ): EikenGrammarSelectFragment {
            val fragment = EikenGrammarSelectFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt(RESOURCE_TYPE, resourceType)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onBackClick() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        // This view model is scoped to the fragment, while the parent one below is scoped to the
        // activity so button and processing state reach the host.
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)
        mParentViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideRWLViewModelFactory()
        ).get(EikenRWLViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry repeats the same resource request, which emits a new value to the observer
        // registered in loadData.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode, mType) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On failure the dialog's retry action calls submit, which uploads the stored entity
        // again.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success { handleUploadDataSuccess() }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        })
    }


    override fun lazyInit() {
        super.lazyInit()
        loadData()
    }

    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.let {
            mActivityCallback?.onRightViewVisible(View.GONE)
            // 答错手动下一页，答对自动下一页
            setMoveNextViewStatus(!it.isRightAns)
            if (it.isRightAns) delayAutoNext()
        }
    }

    private fun loadData() {
        // The observer is attached before setResourceParams so the requested log is received; a
        // result without success shows the error page.
        mViewModel.grammarSelectPracticeLog.observe(viewLifecycleOwner, Observer {
            if (it.success != null) {
                mGuid = it.success!!.guid.checkGUID()
                setNewInstance(it.success!!)
                mIsPracticed = it.success!!.isPracticed
                //同步toggle状态
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
            } else {
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }


    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        mCurrentSelectEntity = entity
        submit()
    }


    internal fun submit() {
        mCurrentSelectEntity?.let {
            // A right answer is logged as 5.0 and a wrong one as 0.0, and the option index goes as
            // text, so index 2 is sent as "2".
            val rightAnswer = if (it.isRightAns) 5 else 0
            mViewModel.uploadNoSpeakingPracticeLog(
                mResourceId,
                currentQuestionId,
                rightAnswer.toDouble(),
                it.index.toString(),
                mGuid,
                mType
            )
        }
    }

    override fun finishedAllPractice() {
        mIsPracticed = true
        val params = CommonJumpParams(
            resourceId = mResourceId,
            resourceCode = mResourceCode,
            resourceType = mResourceType,
            type = mType,
            title = mParentViewModel.title
        )
        EikenGrammarSelectResultActivity.startEikenGrammarSelectResultAct(mActivity, params)
        resetAllPracticeData()
        mGuid = ("").checkGUID()
        // With type 6 the host activity is closed after the result screen starts; other types keep
        // this page with its data reset.
        if (mType == 6) {
            finishCurrentActivity()
        }
    }


    override fun selectMode(): Int = 1


    override fun refreshPage() {
        // 已完成练习且不在作答过程中才显示右侧按钮
        val visible = mIsPracticed && !mIsBeginProcess
        mParentViewModel.showRightButton.value = RightButtonEvent(visible)
    }

    override fun processingStatus(isBegin: Boolean) {
        mIsBeginProcess = isBegin
        // The flag is copied to the activity-scoped parent so the host can react to answering in
        // progress.
        mParentViewModel.isBeginProcessing.value = isBegin
    }


    override fun showPageIndex() = true

}
