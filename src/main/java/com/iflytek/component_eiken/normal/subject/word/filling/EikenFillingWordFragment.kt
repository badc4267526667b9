/*
 * Runs an Eiken fill-in-the-word practice inside a host activity, on top of the shared
 * filling-word fragment. onCreate reads the arguments set by newInstance. It also obtains a
 * fragment-scoped SubjectViewModel for loading and uploading, and an activity-scoped
 * EikenRWLViewModel shared with the host. lazyInit loads the practice log and keeps its guid and
 * practiced flag. Each answer is then uploaded with that guid, and a failed upload offers a retry.
 * Practice and processing state are mirrored into the parent view model, and finishing every item
 * opens the result activity.
 */
package com.iflytek.component_eiken.normal.subject.word.filling

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.fillingword.AbsFillingWordFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

/**
 * 描述：eiken填词界面
 */
class EikenFillingWordFragment : AbsFillingWordFragment() {

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceType: Int = 0
    private var mType: Int = 0

    private var mGuid = ""
    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel

    private var mPracticed = false
    private var mIsBeginProcess = false

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * All four values go into the fragment arguments, so they come back when the system
         * recreates the fragment; onCreate reads them with the same keys.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ): EikenFillingWordFragment {
            val fragment = EikenFillingWordFragment()
            val bundle = Bundle()
            bundle.apply {
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt(RESOURCE_TYPE, resourceType)
                putInt(TYPE, type)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // getInt gives 0 for a missing key, and the elvis defaults cover a null arguments bundle.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0

        mViewModel =
            ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory())[SubjectViewModel::class.java]

        // Because it is scoped to the activity, values posted here are visible to anything else
        // that obtains this view model from the same activity.
        mParentViewModel =
            ViewModelProvider(requireActivity(), EikenInjectUtils.provideRWLViewModelFactory())[EikenRWLViewModel::class.java]
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    /**
     * 完成所有练习的时候跳出新的页面
     */
    override fun finishedAllPractice() {
        // The title comes from the shared parent view model, and supportFeedback is true so the
        // result page shows its dynamic section and next-chapter button.
        val title = mParentViewModel.title
        val jumpParams = CommonJumpParams(
            mResourceId,
            mResourceCode,
            mResourceType,
            mType,
            title = title,
            supportFeedback = true,
        )
        EikenFillingWordResultActivity.startActivity(requireActivity(), jumpParams)
        // mGuid is replaced before the status reset, so later uploads no longer carry the guid
        // taken from the loaded practice log.
        mGuid = ("").checkGUID()
        resetAllStatus()

        // The host activity is closed only when mType is 6; otherwise it stays open beneath the
        // result page.
        if (mType == 6) {
            finishCurrentActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()

        // A failed upload opens a dialog whose retry calls submitResult again, resending the
        // current item's answer, score and guid.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success { showHandledResult() }
            it.fail {
                showNetErrorDialog(retry = { submitResult() })
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        super.lazyInit()

        // 开始获取界面数据
        mViewModel.fillingWordPracticeLog
            .observe(viewLifecycleOwner) { result ->
                result.success?.let { bean ->
                    mGuid = bean.guid
                    // At load time the right button reflects only the practiced flag; refreshPage
                    // later also folds in the processing state.
                    mPracticed = bean.isPracticed
                    mParentViewModel.showRightButton.value = RightButtonEvent(mPracticed)
                    setNewInstance(bean)
                } ?: run {
                    // The debug toast appears only when result.error is non-null, but the error
                    // view is shown either way.
                    result.error?.debugToast()
                    showError()
                }
            }
        // The load is requested only after the observer above is attached.
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    /**
     * Skipped and filled answers take the same upload path, and both are scored through
     * isAnswerRight.
     */
    override fun handleFilledResult(isSkipped: Boolean) {
        submitResult()
    }

    fun submitResult() {
        // Scoring is all or nothing: a right answer uploads 5.0 and a wrong one 0.0, along with
        // the current item's index.
        val score = if (isAnswerRight()) 5.0 else 0.0
        val index = mCurrentData.index
        mViewModel.uploadNoSpeakingPracticeLog(
            mResourceId,
            index,
            score,
            getCurrentAnswer(),
            mGuid,
            mType
        )
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    override fun refreshPage() {
        // For example, a practiced log with processing begun gives RightButtonEvent(false); once
        // processing ends, it gives true again.
        mParentViewModel.showRightButton.value = RightButtonEvent(mPracticed && !mIsBeginProcess)
    }
}
