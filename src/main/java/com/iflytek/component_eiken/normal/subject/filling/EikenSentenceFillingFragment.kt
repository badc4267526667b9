/*
 * Fragment for one sentence-filling exercise that loads the question, uploads the answer and opens
 * the result page. `onCreate` reads the resource id, code, resource type and type from its
 * arguments. It also builds a fragment-scoped `SubjectViewModel` and an activity-scoped
 * `EikenRWLViewModel` shared with the host. `lazyInit` observes the practice log, keeps its guid
 * and practiced flag, then requests the data. `uploadResult` sends the current answer with that
 * guid, and the upload observer shows the handled result or a retry dialog. Right-button
 * visibility and processing state are pushed to the parent view model so the host can react.
 */
package com.iflytek.component_eiken.normal.subject.filling

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.fillingsentence.AbsSelfUnderstandingFillingFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

class EikenSentenceFillingFragment : AbsSelfUnderstandingFillingFragment() {

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_TYPE = "resource_type"
        private const val RESOURCE_CODE = "resource_code"
        private const val TYPE = "type"

        /**
         * Values go into the arguments Bundle, which the framework restores with the fragment,
         * instead of constructor fields.
         */
        fun newInstance(resourceId: Int, resourceCode: String, resourceType: Int, type: Int) =
            EikenSentenceFillingFragment().apply {
                arguments = Bundle().apply {
                    putInt(RESOURCE_ID, resourceId)
                    putString(RESOURCE_CODE, resourceCode)
                    putInt(RESOURCE_TYPE, resourceType)
                    putInt(TYPE, type)
                }
            }
    }

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel

    private var mGuid = ""

    private var mIsPracticed = false //是否做过此题

    private var mIsBeginProcess = false //当前正在做题

    private var mResourceId = 0   //资源ID

    private var mResourceType = 0  //资源类型

    private var mResourceCode = "" //资源code

    private var mType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory()).get(
            SubjectViewModel::class.java
        )
        // Scoped to `requireActivity()`, so the `showRightButton` and `isBeginProcessing` values
        // set here are seen by the host activity.
        mParentViewModel =
            ViewModelProvider(
                requireActivity(),
                EikenInjectUtils.provideRWLViewModelFactory()
            ).get(
                EikenRWLViewModel::class.java
            )

        // Missing keys fall back to 0 or an empty string.
        arguments?.let { args ->
            mResourceId = args.getInt(RESOURCE_ID)
            mResourceCode = args.getString(RESOURCE_CODE) ?: ""
            mResourceType = args.getInt(RESOURCE_TYPE)
            mType = args.getInt(TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                showHandledResult()
            }
            result.fail {
                // The dialog's retry calls `uploadResult` again, which reads the current answer
                // and guid at that moment.
                showNetErrorDialog({ uploadResult() })
            }
        }

        //重试
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        // Observed with `viewLifecycleOwner`, so updates stop once the view is destroyed.
        mViewModel.sentenceFillingPracticeLog.observe(viewLifecycleOwner) { result ->
            val data = result.success
            if (data != null) {
                // This guid is what `uploadResult` sends; it stays empty if no success has arrived
                // yet.
                mGuid = data.guid
                mIsPracticed = data.isPracticed
                // For example, a question already practiced gives `RightButtonEvent(true)`, so the
                // right button shows as soon as data loads.
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(data)
            } else {
                result.error?.let { debugToast(it) }
                showError()
            }
        }

        //请求接口渲染页面
        mViewModel.setResourceParams(
            mResourceId,
            mResourceCode,
            mType
        )
    }

    override fun uploadResult() {
        mViewModel.uploadNoSpeakingPracticeLogWithJson(
            resourceId = mResourceId,
            answerResult = getCurrentAnswer(),
            guid = mGuid,
            type = mType
        )
    }

    override fun finishedAllPractice() {
        // Marks the question as practiced, so a later `refreshPage` can show the right button once
        // processing has ended.
        mIsPracticed = true

        val params = CommonJumpParams(
            resourceId = mResourceId,
            resourceCode = mResourceCode,
            resourceType = mResourceType,
            type = mType)
        // The result page is started before the state reset below, with the fields this fragment
        // still holds.
        EikenSentenceFillingResultActivity.startActivity(requireActivity(), params)

        resetAllStatus()

        // Replaces the finished attempt's guid, so later uploads don't carry it unless the log
        // observer sets a new one.
        mGuid = ("").checkGUID() // Reset uuid

        // 类型为6时直接关闭当前页面
        if (mType == 6) {
            // The result activity is already started, so closing this one only removes the
            // practice page behind it.
            finishCurrentActivity()
        }
    }

    override fun refreshPage() {
        // Shown only when practiced and not mid-question; practiced true with processing true
        // gives false.
        mParentViewModel.showRightButton.value =
            RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun processingStatus(isBegin: Boolean) {
        mIsBeginProcess = isBegin
        // Mirrors the state to the shared view model so the host can follow whether a question is
        // in progress.
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    override fun showPageIndex(): Boolean = true

}
