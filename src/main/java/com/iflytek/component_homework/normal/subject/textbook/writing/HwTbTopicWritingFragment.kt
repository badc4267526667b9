/*
 * Runs the screen where a student writes or photographs an answer to a textbook writing topic, on
 * top of AbsCommonWritingFragment. onCreate unpacks the jump parameters and gets the
 * TextbookViewModel scoped to the host activity, and the topic text is shown once
 * writingPracticeLog emits a success. Text arrives either by typing or from
 * HwWritingTakePhotoActivity, whose result supplies a guid and the recognized text. Submitting
 * sends the content under mGuid, then opens HwTbWritingResultActivity with supportFeedback set and
 * finishes the host activity.
 */
package com.iflytek.component_homework.normal.subject.textbook.writing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.subject.textbook.TopicWritingEntityWrapper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.writing.AbsCommonWritingFragment
import com.iflytek.library_business.card.writing.WritingGuideActivity
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import java.util.UUID

/**
 * 习作题目页
 */
class HwTbTopicWritingFragment : AbsCommonWritingFragment() {

    companion object {
        private const val TAG = "TBWritingFragment"

        private const val PARAMS = "params"

        /**
         * Request code used both to launch the photo activity and to match its result in
         * onActivityResult.
         */
        private const val REQUEST_CAMERA = 16

        /**
         * The params are stored as a Serializable under PARAMS, the same key onCreate reads back.
         */
        fun newInstance(params: HwCommonJumpParams) =
            HwTbTopicWritingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }

    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: TextbookViewModel

    private var mTopicId = 0

    /**
     * Stays empty until the camera returns a guid or a submit generates a random UUID; later
     * submits reuse that value.
     */
    private var mGuid = ""

    private var mResourceCode = ""

    private var mResourceId = 0

    private var mHomeworkId = 0

    private var mWritingContent = ""

    private val mLoadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to requireActivity(), so this instance is shared with the host activity and any
        // other fragment of it.
        mViewModel = ViewModelProvider(requireActivity(), factory)
            .get(TextbookViewModel::class.java)

        // Missing or wrongly typed arguments give null, so every id falls back to 0 and the
        // resource code to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // Emissions with a null success value go to showError(); the others render the topic.
        mViewModel.writingPracticeLog.observe(viewLifecycleOwner,
            Observer {
                it.success?.let { entity ->
                    handleResult(entity)
                } ?: showError()
            }
        )

        // Retry sends the same four resource parameters to the shared view model again.
        setRetryClick {
                mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK result reaches here; missing extras become empty strings,
                    // so a cancelled capture leaves the earlier content untouched.
                    mGuid = data?.extras?.getString("guid") ?: ""
                    mWritingContent = data?.extras?.getString("recognition_result") ?: ""
                    setWritingContent(mWritingContent)
                    setViewStatus(1)
                }
            }
        }
    }

    private fun handleResult(data: TopicWritingEntityWrapper) {
        setWritingTopicText(data.writingTopic)
        showContent()
    }

    /**
     * The empty body makes the base class's right-title toggling have no effect on this screen.
     */
    override fun setRightTitleStatus(canShow: Boolean) {
    }

    override fun jumpToCamera() {
        activity?.let { activity ->
            mParams?.let {
                // Nothing is launched if the fragment is detached or no params were passed.
                HwWritingTakePhotoActivity.startWritingActivityForResult(activity, REQUEST_CAMERA, it)
            }
        }
    }

    override fun jumpToGuid() {
        activity?.let {
            WritingGuideActivity.startActivity(it)
        }
    }

    override fun checkTextError(writingContent: String) {
        activity?.let {
            // The dialog is shown only while attached, but the observer hides it on every result.
            mLoadingDialog.showDialog(it.supportFragmentManager)
        }
        mViewModel.checkTextError(writingContent).observe(viewLifecycleOwner,
            Observer { result ->
                mLoadingDialog.hideDialog()
                // A success opens the check dialog with the returned text and comments and marks
                // them in the content; any other result shows the network-failure toast.
                when (result) {
                    is KResult.Success -> {
                        showCheckDialog(result.data.text,
                            result.data.comments)
                        renderingWritingContent(result.data)
                    }
                    else -> {
                        toast(R.string.bus_fail_net_text)
                    }
                }
            }
        )
    }

    override fun submitWritingText(writingContent: String) {
        // Typed answers have no camera guid, so one is generated here, for example a fresh random
        // UUID string, and kept for later submits.
        if (mGuid.isEmpty()) {
            mGuid = UUID.randomUUID().toString()
        }
        mViewModel.submitWritingContent(mGuid, mTopicId, writingContent).observe(viewLifecycleOwner,
            Observer { result ->
                when (result) {
                    is KResult.Success -> {
                        // This sets supportFeedback on the shared params object itself before
                        // handing it on; the result page reads the flag in showDynamicPage.
                        mParams?.apply {
                            supportFeedback = true
                            HwTbWritingResultActivity.startActivity(requireActivity(), this)
                            finishCurrentActivity()
                        }

                    }
                    else -> {
                        toast(R.string.bus_fail_net_text)
                    }
                }
            }
        )
    }
}
