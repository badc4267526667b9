/*
 * Runs a topic writing exercise for a textbook resource. onCreate reads the jump params from the
 * arguments and gets an activity-scoped WritingViewModel. The practice log observed in
 * onViewCreated shows the topic and sets the right-title status shared through TbCommonViewModel.
 * Text recognised by the camera screen fills the editor. Checking text shows a loading dialog and
 * then the corrections, while submitting posts the text under a guid, opens the result screen and
 * finishes this activity.
 */
package com.iflytek.component_textbook.normal.subject.writing

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.writing.AbsCommonWritingFragment
import com.iflytek.library_business.card.writing.WritingGuideActivity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import java.util.UUID

class TBTopicWritingFragment : AbsCommonWritingFragment() {
    /**
     * Copied from the shared right-title status on each practice log result, so
     * setRightTitleStatus can restore it later.
     */
    private var hasHistory = false
    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: WritingViewModel

    private var mResourceId = 0
    private var mResourceCode = ""

    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()
    private val mLoadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    /**
     * Filled from the camera result, or generated on the first submit, then reused for every later
     * submit.
     */
    private var mGuid = ""

    /**
     * 识别出的作文内容
     */
    private var mWritingContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so any fragment in the same activity that asks for it gets the
        // same instance and its LiveData.
        mViewModel = ViewModelProvider(requireActivity(), TbInjectUtils.provideWritingViewModelFactory())
            .get(WritingViewModel::class.java)
        // With no arguments, mParams stays null, and later steps that need params (camera, result
        // screen) do nothing.
        arguments?.let {
            //接收参数
            mParams = if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and up use the typed overload; older versions cast with as?, so a wrong
                // type gives null instead of throwing.
                it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // A result without success data switches the screen to its error state instead of showing
        // content.
        mViewModel.writingPracticeLog.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                //参数指定时由外部决定右上角标题状态，否则按是否已练习
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = data.isPracticed
                }
                // Read after the assignment, so with customRightTitle it follows showTitle rather
                // than isPracticed; null counts as false.
                hasHistory = mCommonViewModel.rightTitleStatus.value ?: false
                handleResult(data)
            } else {
                showError()
            }
        }
        // Retry reloads the resource, and the result comes back through the practice log observer
        // above.
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or foreign results are ignored, so the existing editor text stays.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            mGuid = data?.extras?.getString("guid").orEmpty()
            mWritingContent = data?.extras?.getString("recognition_result").orEmpty()
            setWritingContent(mWritingContent)
            setViewStatus(1)
        }
    }


    private fun handleResult(data: TopicWritingEntityWrapper) {
        setWritingTopicText(data.writingTopic)
        showContent()
    }

    /**
     * 跳转到拍照
     */
    override fun jumpToCamera() {
        activity?.let {
            // Without params the camera screen is never launched.
            mParams?.let { params ->
                WritingTakePhotoActivity.startWritingActivityForResult(it, REQUEST_CAMERA, params)
            }
        }
    }

    /**
     * 跳转到书写指南
     */
    override fun jumpToGuid() {
        activity?.let { WritingGuideActivity.startActivity(it) }
    }

    /**
     * 批改文本
     */
    override fun checkTextError(writingContent: String) {
        // Empty text only shows a tip and sends no request.
        if (writingContent.isEmpty()) {
            toast(R.string.tb_writing_content_empty_tip)
            return
        }
        activity?.let {
            mLoadingDialog.showDialog(it.supportFragmentManager)
        }
        // Each call observes a new LiveData, and the dialog is hidden before branching so it
        // closes on any result.
        mViewModel.checkTextError(writingContent).observe(viewLifecycleOwner) { result ->
            mLoadingDialog.hideDialog()
            when (result) {
                is KResult.Success -> {
                    //展示纠错对话框
                    showCheckDialog(result.data.text, result.data.comments)
                    renderingWritingContent(result.data)
                }
                is KResult.Error -> {
                    // Error type 4 gets the timeout message; every other error, and any result
                    // that is neither Success nor Error, gets the network failure message.
                    if (result.errorType == 4) {
                        toast(R.string.bus_writing_check_timeout)
                    } else {
                        toast(R.string.bus_fail_net_text)
                    }
                }
                else -> toast(R.string.bus_fail_net_text)
            }
        }
    }

    /**
     * 提交作答
     */
    override fun submitWritingText(writingContent: String) {
        // Keeping one guid ties repeated submits of the same work together.
        if (mGuid.isEmpty()) {
            mGuid = UUID.randomUUID().toString()
        }
        mViewModel.submitWritingContent(mGuid, mResourceId, writingContent)
            .observe(viewLifecycleOwner) { result ->
                if (result is KResult.Success) {
                    // The flags are set on the shared params object before it is passed on. With
                    // null params, a success does nothing.
                    mParams?.let { params ->
                        params.supportFeedback = true
                        params.lastGrade = false
                        TBWritingResultActivity.startActivity(requireActivity(), params)
                        // Finishing means back from the result screen does not return to the
                        // editor.
                        finishCurrentActivity()
                    }
                } else toast(R.string.bus_fail_net_text)
            }
    }

    override fun setRightTitleStatus(canShow: Boolean) {
        // Showing restores hasHistory instead of forcing true, so the title appears only when
        // there is history.
        mCommonViewModel.rightTitleStatus.value = if (canShow) hasHistory else false
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the camera screen's result.
         */
        private const val REQUEST_CAMERA = 0x10
        private const val PARAMS = "params"

        /**
         * Stores params under the same key that onCreate reads, so TBCommonJumpParams must be
         * Serializable.
         */
        fun newInstance(params: TBCommonJumpParams): TBTopicWritingFragment {
            return TBTopicWritingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }
}
