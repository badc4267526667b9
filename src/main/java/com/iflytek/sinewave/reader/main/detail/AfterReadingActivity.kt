/*
 * Shows a screen where the user writes, views or re-edits a reading reflection for one book,
 * loading and saving it through BookDetailViewModel. At start the book id from the intent is
 * posted to the view model and the saved content is fetched. That content picks one of three edit
 * states. An observable property redraws the buttons and the text field whenever the state
 * changes. Submitting sends the trimmed text, and success closes the screen with a toast chosen by
 * which submit button was pressed.
 */
package com.iflytek.sinewave.reader.main.detail

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.utils.InputFilterUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderActivityAfterReadingBinding
import kotlin.properties.Delegates

class AfterReadingActivity : BaseActivity() {
    private val mViewModel: BookDetailViewModel by viewModels()
    private val mBinding by lazy {
        ReaderActivityAfterReadingBinding.inflate(layoutInflater)
    }

    private var mBookId = 0
    // 0: nothing submitted yet, 1: showing submitted content, 2: editing submitted content
    private var mEditStatus by Delegates.observable(0) { _, _, new ->
        updateEditStatusUI(new)
    }
    /**
     * 0 means first submission and 1 means resubmission. It is read only by the afterReading
     * observer to choose the success toast.
     */
    private var mSubmitMode = 0
    /**
     * Any text change sets this, including setText while loading. That is why
     * showAfterReadingContent clears it after setText and not before.
     */
    private var mShouldTip = false

    companion object {
        private const val EBOOK_ID = "ebook_id"

        /**
         * With a launcher the caller can receive a result from this screen. Without one the
         * activity is started plainly.
         */
        fun startActivity(activity: BaseActivity, id: Int, launcher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(activity, AfterReadingActivity::class.java)
            intent.putExtra(EBOOK_ID, id)
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    override fun initParams() {
        // A missing extra yields book id 0.
        mBookId = intent.getIntExtra(EBOOK_ID, 0)
        mViewModel.bookId.postValue(mBookId)
    }

    override fun initView() {
        showLoading()
        setTopBarTitle(R.string.reader_after_reading)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            // The right title is visible only in state 1, so this is the single way from viewing
            // into editing.
            mEditStatus = 2
        }
        mBinding.afterReading.apply {
            filters = arrayOf(InputFilterUtils.emojiFilter())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    mShouldTip = true
                }
            })
        }
    }

    override fun initData() {
        mViewModel.afterReading.observe(this) {
            it.success {
                finishCurrent()
                if (mSubmitMode == 0) {
                    toast(R.string.reader_after_read_submit_success)
                } else {
                    toast(R.string.reader_after_reading_update_success)
                }
            }
            it.fail {
                toast(R.string.bus_str_net_error)
            }
        }
        mViewModel.afterReadingContent.observe(this) {
            it.success {
                showAfterReadingContent(it.content)
                showContent(mBinding.root)
            }
            it.fail {
                showError()
            }
        }

        // Retry fetches again with the same book id. It is reached only after a failed content
        // load calls showError.
        setRetryClick {
            mViewModel.fetchAfterReadingContent(mBookId)
        }

        mViewModel.fetchAfterReadingContent(mBookId)
    }

    override fun setListener() {
        mBinding.apply {
            submitFirst.onClick {
                mSubmitMode = 0
                afterReadingSubmitAction()
            }
            submitAgain.onClick {
                mSubmitMode = 1
                afterReadingSubmitAction()
            }
            editCancel.onClick {
                onBackPressed()
            }
        }
    }

    private fun afterReadingSubmitAction() {
        // The text is trimmed first, so input of only spaces reaches the empty-input toast and
        // sends no request.
        val content = mBinding.afterReading.text.toString().trim()
        if (content.isNotBlank()) {
            mViewModel.afterReading(content)
        } else {
            toast(R.string.reader_bookmark_input_empty)
        }
    }

    private fun showAfterReadingContent(content: String) {
        setRightTitle(R.string.bus_str_edit_again)
        // Blank saved content means nothing was submitted, so the field stays empty and editable
        // in state 0.
        if (content.isBlank()) {
            mEditStatus = 0
        } else {
            mBinding.afterReading.setText(content)
            mShouldTip = false
            mEditStatus = 1
        }
    }

    /**
     * In state 0 only first-submit shows and the field is enabled. In state 1 only the right title
     * shows and the field is disabled. In state 2 cancel and resubmit show and the field is
     * enabled.
     */
    private fun updateEditStatusUI(editStatus: Int) {
        mBinding.apply {
            showRightTitle(editStatus == 1)
            submitFirst.visibility = if (editStatus == 0) View.VISIBLE else View.GONE
            editCancel.visibility = if (editStatus == 2) View.VISIBLE else View.GONE
            submitAgain.visibility = if (editStatus == 2) View.VISIBLE else View.GONE
            afterReading.isEnabled = editStatus != 1
        }
    }

    override fun onBackPressed() {
        // In state 0 the screen always asks before quitting. In states 1 and 2 it asks only if the
        // text changed after loading.
        when (mEditStatus) {
            0 -> {
                DialogUtils.showMaterialDialog(
                    this, R.string.bus_common_popup_quit, positiveAction = {
                        super.onBackPressed()
                    }
                )
            }

            1, 2 -> {
                if (mShouldTip) {
                    DialogUtils.showMaterialDialog(
                        this, R.string.reader_after_reading_not_save, positiveAction = {
                            super.onBackPressed()
                        }
                    )
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }
}
