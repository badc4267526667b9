/*
 * Collects feedback about one resource whose code arrives as an intent extra. The view model loads
 * the selectable options; checking or unchecking an option keeps feedBacks in step, and pictures
 * picked through the crop screen are added to a grid gallery. Submit turns the checked option
 * values plus the typed text into one JSON list and uploads it with the picked image files. A busy
 * flag blocks repeat submits while an upload is pending, and leaving with unsaved input asks for
 * confirmation first.
 */
package com.iflytek.library_business.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.activity.BaseViewModel
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.isPad
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityFeedbackResourceBinding
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.crop.SelectAndCropActivity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.has
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toJson
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import java.io.File

class FeedbackResourceActivity : BaseActivity(), FeedbackClickCallback {

    private val mBinding by lazy {
        BusActivityFeedbackResourceBinding.inflate(layoutInflater)
    }

    /**
     * Built through a factory that hands the view model the repository singleton, and created
     * lazily on first use.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this, FeedbackViewModelFactory(FeedbackRepository.getInstance())
        )[FeedbackViewModel::class.java]
    }

    /**
     * Supplies softKeyboardVisible, which drives the scrolling set up in setListener.
     */
    private val baseViewModel: BaseViewModel by viewModels()

    /**
     * Set in initParams from the RESOURCE_CODE extra and sent with each submission.
     */
    private lateinit var resourceCode: String
    /**
     * Option values of the currently checked items, in the order they were checked; a null
     * option_value is stored as an empty string.
     */
    private val feedBacks = ArrayList<String>()

    private val mAdapter by lazy {
        OptionsAdapter()
    }

    private lateinit var mGalleyAdapter: FeedbackPicGalleyAdapter
    /**
     * Backing list handed to the gallery adapter; it starts with the single type-1 slot added in
     * initDefaultGalley.
     */
    private val mFilledPicList: MutableList<FeedbackPicInfoData> = ArrayList()
    /**
     * True from the moment a submit starts until its result arrives; the submit click returns
     * early while it is set.
     */
    var isUploading = false

    override fun initParams() {
        // If the extra is missing, the elvis branch shows the error view instead.
        intent.getStringExtra(RESOURCE_CODE)?.let {
            resourceCode = it
        } ?: showError("RESOURCE_CODE IS NULL $intent")
    }

    override fun initView() {
        // The loading view stays until the options load succeeds and showContent replaces it.
        showLoading()
        setTopBarTitle(R.string.bus_bug_report)
        // The toolbar shortcut to the general feedback screen is shown only when collegeStudent is
        // false.
        if (!SharedPreferenceStorage.collegeStudent){
            useRightIconToolbar(R.drawable.bus_ic_feedback, {
                FeedbackActivity.startActivity(this)
            })
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding.rvOptions.let {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(this)
        }

        // asteriskRed colours only the first character, so the leading "*" is red and the label
        // keeps its normal colour.
        mBinding.inputDesc.text =
            ("*" + R.string.bus_detail.toStringCompat).asteriskRed()

        initDefaultGalley()
    }

    private fun initDefaultGalley() {
        // type 1 is the "add picture" slot, type 2 a picked image
        mFilledPicList.add(FeedbackPicInfoData("", 1))
        mGalleyAdapter = FeedbackPicGalleyAdapter(this, mFilledPicList, this)
        mBinding.picGalleyRv.let {
            it.adapter = mGalleyAdapter
            // The same span count goes to the spacing decoration, so the 10dp gaps match the
            // column count: 9 columns on tablets, 3 otherwise.
            val spanCount = if (isPad()) 9 else 3
            it.layoutManager = GridLayoutManager(this, spanCount)
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount, dp2px(10F).toInt(), true
                )
            )
        }
    }

    override fun initData() {
        // Success fills the option list and shows the content; any other result shows the error
        // view, whose retry action calls load again.
        mViewModel.resourceFeedbackOptions.observe(this) {
            when (it) {
                is KResult.Success -> {
                    mAdapter.setList(it.data.items)
                    showContent(mBinding.root)
                }
                else -> {
                    showError()
                }
            }
        }
        setRetryClick {
            mViewModel.load()
        }
        mViewModel.load()
    }

    override fun setListener() {
        // Flips the item's check state and mirrors it in feedBacks. For example, checking A and
        // then B gives [A, B], and unchecking A then leaves [B].
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val checkableItem = mAdapter.getItem(position)
            checkableItem.isChecked = !checkableItem.isChecked
            mAdapter.notifyItemChanged(position)
            if (checkableItem.isChecked) {
                feedBacks.add(checkableItem.option_value ?: "")
            } else {
                feedBacks.remove(checkableItem.option_value ?: "")
            }
        }

        mBinding.btnSubmit.setOnClickListener(ClickProxy({

            if (isUploading) {
                return@ClickProxy
            }

            val content = mBinding.feedbackET.getText()
            if (content.isBlank()) {
              toast(R.string.bus_feedback_content_empty)
                return@ClickProxy
            }

            // The typed text goes into a copy of the list of checked option values, so the
            // submitted JSON holds both while the checked list keeps only option values.
            val submitList = ArrayList(feedBacks)
            // The text is appended unless feedBacks.has finds it among the checked values. For
            // example, with feedBacks [A] and the text "slow", the list sent is ["A", "slow"].
            if (content.isNotEmpty() && !feedBacks.has(content)) {
                submitList.add(content)
            }
            val content2Json = submitList.toJson()
            LogFactory.d(TAG, "resourceCode ${resourceCode} content ${content2Json}")

            // Only type-2 entries become files, so the empty-path add slot is left out.
            val picFileList =
                mGalleyAdapter.getCurrentGalleyItems().filter { it.type == 2 }
                    .map { File(it.picUri) }.toMutableList()
            // Set before the request is made, so a second tap during the upload is ignored.
            isUploading = true
            mViewModel.submitResourceFeedback(
                content2Json, resourceCode, picFileList
            ).observe(this) { r: KResult<String> ->
                isUploading = false
                LogFactory.d(TAG, r.toString())
                // On success the screen closes; on failure it stays open with the input kept, so
                // the user can try again.
                if (r is KResult.Success) {
                  toast(
                        R.string.bus_feedback_submit_success
                    )
                    finishCurrent()
                } else {
                  toast(
                        R.string.bus_feedback_submit_fail_and_try
                    )
                }
            }
        }))

        // Scroll the content so the submit button stays above the soft keyboard
        baseViewModel.softKeyboardVisible.observe(this) {
            // Example: if the button's bottom edge is at 1500 px and the visible frame ends at
            // 1200 px, the root scrolls by 300 px; a result of zero or less means no scroll.
            val r = Rect()
            mBinding.rootView.getWindowVisibleDisplayFrame(r)
            if (it) {
                val location = IntArray(2)
                mBinding.btnSubmit.getLocationInWindow(location)
                val scrollHeight = (location[1] + mBinding.btnSubmit.height) - r.bottom
                if (scrollHeight > 0) {
                    mBinding.rootView.scrollTo(0, scrollHeight)
                }
            } else {
                mBinding.rootView.scrollTo(0, 0)
            }
        }
    }

    /**
     * The span covers index 0 up to 1, so the string must have at least one character.
     */
    private fun String.asteriskRed(): SpannableString {
        return SpannableString(this).apply {
            setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun keepScreenOn() = true

    override fun showTopBar() = true

    /**
     * Back presses and the toolbar return button both go through quitAction.
     */
    override fun onBackPressed() {
        quitAction()
    }

    private fun quitAction() {
        // Closes at once only when the text is blank and no option is checked; picked pictures
        // alone do not count as unsaved input.
        if (mBinding.feedbackET.getText().isBlank() && feedBacks.isEmpty()) {
            finishCurrent()
        } else {
            // Confirming in the dialog closes the screen; cancelling keeps the user here.
            DialogUtils.showMDDialog(
                this,
                R.string.bus_popup_quit_resource_feedback_unsaved,
                R.string.common_ok,
                true,
                showNegativeBtn = true,
                negativeText = R.string.bus_str_cancel, {
                    finishCurrent()
                }
            )
        }
    }

    override fun addPic() {
       pick()
    }

    private fun pick() {
        // The picked and cropped image comes back through onActivityResult.
        SelectAndCropActivity.startActivity(
            this,
            3
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            // Only results with RESULT_OK and request code 257 are handled; a blank result_path
            // shows a toast instead of adding a picture.
            if (257 == requestCode) {
                val path = data?.getStringExtra("result_path") ?: ""
                if (path.isNotBlank()) {
                    // The new type-2 entry is appended by the adapter, which also refreshes the
                    // grid.
                    mGalleyAdapter.addPicAndNotify(FeedbackPicInfoData(path, 2))
                } else {
                   toast("Pick pic fail")
                }
            }
        }
    }

    companion object {
        private const val RESOURCE_CODE = "resource_code"

        /**
         * Puts the resource code under the same key that initParams reads.
         */
        fun startActivity(activity: Activity, resourceCode: String) {
            val it = Intent(activity, FeedbackResourceActivity::class.java).apply {
                putExtra(RESOURCE_CODE, resourceCode)
            }
            activity.startActivity(it)
        }
    }
}
