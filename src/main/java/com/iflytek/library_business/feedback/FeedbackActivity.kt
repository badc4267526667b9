/*
 * Collects feedback text, an optional contact mail and picked pictures, then submits them through
 * FeedbackViewModel. initView wires up the picture grid, the buttons and the submit-result
 * observer. initData observes the help-page URL and triggers the load, then shows the content, or
 * an error view with retry. Picked images come back through onActivityResult and are appended to
 * the adapter list, which starts with an add-picture placeholder of type 1. The frozen flag guards
 * against repeated submission, and both back and the top-bar return go through quitAction.
 */
package com.iflytek.library_business.feedback

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.isPad
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityFeedbackBinding
import com.iflytek.library_business.feedback.v2.FeedbackV2Activity
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.jumpWeb
import com.iflytek.library_common.crop.SelectAndCropActivity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.isValidMail
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import java.io.File

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity(), FeedbackClickCallback {

    /**
     * Filled only by a successful helpPage result, and opened by rlHelp through jumpWeb.
     */
    private var mPageUrl = ""

    private lateinit var mBinding: BusActivityFeedbackBinding
    private lateinit var mAdapter: FeedbackPicGalleyAdapter
    /**
     * The adapter shares this list. It starts with one type 1 placeholder, and each picked picture
     * is added as type 2.
     */
    private val mFilledPicList = mutableListOf<FeedbackPicInfoData>()

    /**
     * Set when a submission starts, so repeated taps are ignored. It is cleared only on an error
     * result, because on success the screen finishes.
     */
    private var frozen = false

    /**
     * Main-thread handler for the delayed finish. Its callbacks are removed in onDestroy, so
     * finishCurrent does not run after the activity is destroyed.
     */
    private val mDelayHandler = Handler(Looper.getMainLooper())

    private val mLoadingDialog by lazy { CommonLoadingDialog() }

    override fun initView() {
        mBinding = BusActivityFeedbackBinding.inflate(layoutInflater)

        setTopBarTitle(getString(R.string.bus_feedback))
        setReturnClickEvent { quitAction() }
        // The page stays in the loading state until helpPage delivers a URL in initData.
        showLoading()

        initDefaultGalley()

        mBinding.rlHelp.setOnClickListener {
            mPageUrl.jumpWeb(this)
        }

        mBinding.sendFeedbackBtn.setOnClickListener(ClickProxy({
            KeyboardUtils.hideInputMethod(this)
            submitFeedback()
        }))

        // Hides the loading dialog shown by generateAndSubmit, for either result.
        mViewModel.getSubmitResult().observe(this) {
            when (it) {
                is KResult.Success -> submitSuccessAction()
                is KResult.Error -> {
                    R.string.bus_feedback_submit_fail_and_try.toast()
                    frozen = false
                }
            }
            mLoadingDialog.hideDialog()
        }
    }

    override fun initData() {
        // A null success counts as failure and shows the error view, whose retry calls load again.
        mViewModel.helpPage.observe(this) {
            if (it.success != null) {
                mPageUrl = it.success!!
                showContent(mBinding.root)
            } else {
                showError()
            }
        }

        setRetryClick {
            mViewModel.load()
        }

        mViewModel.load()
    }

    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            FeedbackViewModelFactory(FeedbackRepository.getInstance()),
        ).get(FeedbackViewModel::class.java)
    }

    private fun initDefaultGalley() {
        // 末尾的添加图片占位项
        mFilledPicList.add(FeedbackPicInfoData("", 1))
        mAdapter = FeedbackPicGalleyAdapter(this, mFilledPicList, this)

        val picGalleyRv = mBinding.picGalleyRv
            .apply { adapter = mAdapter }

        // Nine columns on pads and three otherwise. The same count goes to the spacing decoration,
        // so the 10dp gaps line up with the grid.
        val spanCount =
            if (isPad()) 9
            else 3
        picGalleyRv.layoutManager = GridLayoutManager(this, spanCount)
        val spacing = 10f.dp2px().toInt()
        picGalleyRv.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, true))
    }


    override fun addPic() {
        pick()
    }


    private fun pick() {
        SelectAndCropActivity.startActivity(this, 3)
    }


    private fun submitFeedback() {
        if (frozen) {
            return
        }

        // Content is trimmed, so text made only of whitespace counts as empty. The mail is not
        // trimmed.
        val feedbackContent = mBinding.feedbackET.text.toString().trim()
        val contractMail = mBinding.mailET.text.toString()
        if (TextUtils.isEmpty(feedbackContent)) {
            R.string.bus_feedback_content_empty.toast()
            return
        }

        // An empty mail is accepted; only a non-empty address that fails isValidMail is rejected.
        if (!contractMail.isValidMail() && !TextUtils.isEmpty(contractMail)) {
            R.string.bus_invalid_mail.toast()
            return
        }

        generateAndSubmit(feedbackContent, contractMail)

    }


    private fun generateAndSubmit(feedbackContent: String, leavedMail: String) {
        // Set before the request, so a second tap during submission returns early in
        // submitFeedback.
        frozen = true
        mLoadingDialog.showDialog(supportFragmentManager)

        // 只上传已选择的图片
        val files = mutableListOf<File>()
        // Keeps only type 2 entries, which skips the placeholder, and turns each picUri into a
        // File.
        mAdapter.getCurrentGalleyItems()
            .filter { it.type == 2 }
            .forEach {
                files.add(File(it.picUri))
            }

        mViewModel.submitFeedback(feedbackContent, leavedMail, files)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            //选取图片
            if (requestCode == 257) {
                // A missing intent or extra gives an empty string, which leads to the failure
                // toast.
                val result = data?.getStringExtra("result_path") ?: ""
                if (result.isNotBlank()) {
                    mAdapter.addPicAndNotify(FeedbackPicInfoData(result, 2))
                } else {
                    "Pick pic fail".toast()
                }
            }
        }
    }

    private fun submitSuccessAction() {
        R.string.bus_feedback_submit_success.toast()
        deleteCache()
        // Finishing waits 1000 ms so the success toast can be seen; frozen stays true during the
        // wait.
        mDelayHandler.postDelayed({
            finishCurrent()
        }, 1000)
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideInputMethod(this)
    }

    /**
     * Does not call super, so back always goes through quitAction's unsaved-input check.
     */
    override fun onBackPressed() {
        quitAction()
    }

    private fun quitAction() {
        val feedbackContent = mBinding.feedbackET.text.toString().trim()
        val contractMail = mBinding.mailET.text.toString()
        // Unsaved input means any trimmed content, any mail text, or any type 2 picture. The
        // placeholder alone does not count, so content "   " with nothing else finishes at once.
        if (feedbackContent.isNotEmpty() || contractMail.isNotEmpty()
            || mAdapter.getCurrentGalleyItems().any { it.type == 2 }
        ) {
            DialogUtils.showMDDialog(this,
                content = R.string.bus_popup_quit_feedback_unsaved,
                positiveText = R.string.common_ok,
                isCancelable = true,
                showNegativeBtn = true,
                negativeText = R.string.bus_str_cancel,
                positiveCallback = {
                    finishCurrent()
                })
            return
        }

        finishCurrent()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDelayHandler.removeCallbacksAndMessages(null)
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

    private fun deleteCache() {}

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, FeedbackV2Activity::class.java)
            activity.startActivity(intent)
        }
    }
}
