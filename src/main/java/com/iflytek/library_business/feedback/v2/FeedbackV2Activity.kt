/*
 * Runs a feedback form where the user picks a feedback category, types text, attaches picked
 * images and browses common questions, then submits it all through FeedbackViewModel. initView
 * wires the views and registers observers for the question types, the common-question list and the
 * submit result, and only then calls load, so the first results reach observers that are already
 * attached. Picked images come back through onActivityResult and are added to the list shared with
 * FeedbackPicGalleyAdapter. Submitting reads that adapter's items and keeps only those of type 2.
 * A successful submit closes this screen and opens the result screen; leaving with unsent content
 * asks for confirmation first.
 */
package com.iflytek.library_business.feedback.v2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.isPad
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityFeedbackV2Binding
import com.iflytek.library_business.feedback.FeedbackClickCallback
import com.iflytek.library_business.feedback.FeedbackPicGalleyAdapter
import com.iflytek.library_business.feedback.FeedbackPicInfoData
import com.iflytek.library_business.feedback.FeedbackRepository
import com.iflytek.library_business.feedback.FeedbackSubmitTypeResultEntity
import com.iflytek.library_business.feedback.FeedbackViewModel
import com.iflytek.library_business.feedback.FeedbackViewModelFactory
import com.iflytek.library_business.feedback.widget.FeedbackFlexBoxManager
import com.iflytek.library_business.feedback.widget.FeedbackRadioItemEntity
import com.iflytek.library_business.feedback.widget.FeedbackTagEntity
import com.iflytek.library_common.crop.SelectAndCropActivity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import java.io.File
import timber.log.Timber

/**
 * 问题反馈页面
 *
 */
class FeedbackV2Activity : BaseBindingActivity<BusActivityFeedbackV2Binding>(),
    FeedbackClickCallback {

    companion object {
        /**
         * Starts this screen from any activity without extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FeedbackV2Activity::class.java))
        }
    }

    /**
     * Backing list handed to the adapter; it starts with one type-1 entry added in
     * initDefaultGalley, and each picked image is added as type 2.
     */
    private val mFilledPicList = mutableListOf<FeedbackPicInfoData>()
    private lateinit var mAdapter: FeedbackPicGalleyAdapter

    /**
     * 当前是哪个类型
     */
    private var currentType = 0

    /**
     * Created lazily, on the first submit.
     */
    private val mLoadingDialog by lazy { CommonLoadingDialog() }

    /**
     * Resolved lazily the first time initView touches it; the factory supplies the repository
     * singleton, and ViewModelProvider keeps one instance per activity across configuration
     * changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            FeedbackViewModelFactory(FeedbackRepository.getInstance())
        ).get(FeedbackViewModel::class.java)
    }

    override fun initView() {
        setTopBarTitle(getString(R.string.bus_feedback))
        setReturnClickEvent {
            quitAction()
        }

        // The page stays in the loading state until the question-type request succeeds
        // (showContent) or either request fails (showError).
        showLoading()

        // Hides the keyboard, then validates and submits.
        mBinding.sendFeedbackBtn.onClick {
            KeyboardUtils.hideInputMethod(this)
            submitFeedback()
        }

        // The loading dialog is hidden on both outcomes; a failure only toasts, so the typed text
        // and images stay in the form for a retry.
        mViewModel.getSubmitResultWithType().observe(this) { result ->
            mLoadingDialog.hideDialog()

            result.success {
                jumpToFeedbackResult(it)
            }
            result.fail {
                toast(R.string.bus_feedback_submit_fail_and_try)
            }
        }

        // 流布局
        flexBoxManager = FeedbackFlexBoxManager(mBinding.flexBox).apply {
            adaptHeight()
            // Tapping a common-question tag opens the question screen for that tag.
            setOnTagClickListener {
                Timber.i("tag click: $it")
                FeedbackQAActivity.start(
                    this@FeedbackV2Activity,
                    it
                )
            }
        }
        // Must run before addPic, submit or quit, because mAdapter is lateinit and set here.
        initDefaultGalley()

        mBinding.hoodbagGroup.setOnItemClickListener {
            mBinding.feedbackET.isEnabled = true
            // currentType stays 0 until an item is tapped, and that value is what gets submitted.
            currentType = it

            Timber.i("hoodbag click: $it")
        }

        mBinding.nextQuestion.setOnClickListener {
            // Shows another set of common questions from the data given to setAllData.
            flexBoxManager.randomOrderPick()
        }

        // 反馈类型
        mViewModel.questionType.observe(this) { result ->
            result.success { entity ->
                mBinding.hoodbagGroup.addRadioItems(
                    entity.items.map { tag ->
                        FeedbackRadioItemEntity.from(tag)
                    }
                )

                // Only the question-type response switches to content; the question-list response
                // fills tags but does not change page state.
                showContent()
            }
            result.fail {
                showError()
            }
        }

        // 常见问题
        mViewModel.questionList.observe(this) { result ->
            result.success { entity ->
                flexBoxManager.setAllData(
                    entity.items.map { tag ->
                        FeedbackTagEntity(tag.question_id, tag.question_title)
                    }
                )
            }
            result.fail {
                showError()
            }
        }

        // Called after every observer is registered.
        mViewModel.load()
    }

    /**
     * Assigned in initView before the nextQuestion listener can fire; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flexBoxManager: FeedbackFlexBoxManager

    /**
     * 跳转到反馈结果页
     *
     * @param data 问题提交结果
     */
    private fun jumpToFeedbackResult(data: FeedbackSubmitTypeResultEntity) {
        // Finishes this screen, then starts the result screen with the submit result.
        finishCurrent()
        FeedbackResultActivity.start(this, data)
    }

    private fun initDefaultGalley() {
        mFilledPicList.add(FeedbackPicInfoData("", 1))
        mAdapter = FeedbackPicGalleyAdapter(
            this@FeedbackV2Activity, mFilledPicList, this
        )
        mBinding.picGalleyRv.adapter = mAdapter

        // The same column count goes to the layout manager and the spacing decoration, so spacing
        // lines up with the columns.
        val maxSpan = if (isPad()) {
            9 // pad 设备9列
        } else 3 // 其他设备3列
        mBinding.picGalleyRv.layoutManager = GridLayoutManager(this@FeedbackV2Activity, maxSpan)
        val padding = dp2px(10f).toInt()
        mBinding.picGalleyRv.addItemDecoration(
            GridSpacingItemDecoration(
                maxSpan, padding, true
            )
        )
    }

    override fun addPic() {
        pick()
    }

    private fun pick() {
        // The chosen image comes back in onActivityResult.
        SelectAndCropActivity.startActivity(this@FeedbackV2Activity, 3)
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        // Trimming makes whitespace-only input count as empty, so "   " gives the empty-content
        // toast and sends no request.
        val feedbackContent = mBinding.feedbackET.text.toString().trim()
        if (TextUtils.isEmpty(feedbackContent)) {
            toast(R.string.bus_feedback_content_empty)
            return
        }
        generateAndSubmit(feedbackContent)
    }

    private fun generateAndSubmit(feedbackContent: String) {
        // Shown before the request; the submit observer hides it.
        mLoadingDialog.showDialog(supportFragmentManager)

        // 只上传用户选择的图片
        val feedPicFiles = mAdapter.getCurrentGalleyItems()
            .filter { it.type == 2 }
            .map {
                // Keeping only type 2 drops the type-1 entry added in initDefaultGalley, so only
                // picked images are uploaded.
                File(it.picUri)
            }

        mViewModel.submitFeedbackWithType(
            feedbackContent,
            this@FeedbackV2Activity.currentType,
            "",
            feedPicFiles
        )
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 257 is handled; any other result is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    257 -> {
                        // A missing intent or extra becomes blank and falls through to the failure
                        // toast.
                        val path = data?.getStringExtra("result_path") ?: ""

                        if (path.isNotBlank()) {
                            mAdapter.addPicAndNotify(
                                FeedbackPicInfoData(
                                    path,
                                    2
                                )
                            )
                        } else {
                            toast("Pick pic fail")
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes at once when the trimmed text is empty and no type-2 image exists; otherwise a
     * confirm dialog appears and only its positive button finishes the screen.
     */
    private fun quitAction() {
        if (
            mBinding.feedbackET.text.toString().trim().isEmpty() &&
            mAdapter.getCurrentGalleyItems()
                .all {
                    it.type != 2
                }
        ) {
            // 当前没有填写内容
            finishCurrent()
            return
        }

        // 确认是否放弃已填写的内容
        DialogUtils.showMDDialog(
            this@FeedbackV2Activity,
            R.string.bus_popup_quit_feedback_unsaved,
            R.string.common_ok,
            true,
            true,
            R.string.bus_str_cancel,
            {
                // Cancelling the dialog leaves the form untouched.
                finishCurrent()
            }
        )
    }
}
