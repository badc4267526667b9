/*
 * Centered popup for editing a title. The text field is filled with the default name when the
 * popup is created. Typing past 50 characters is cut back, with a toast. Close and cancel dismiss
 * the popup, and confirm passes non-empty text to the callback.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.iflytek.component_skillup.R
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.core.CenterPopupView

/**
 * 编辑任务标题
 */
class SuFreeReadingTitleEditPopup(context: Context) :
    CenterPopupView(context) {

    /**
     * Read only in onCreate, so setDefaultName must be called before the popup is created for the
     * name to show.
     */
    private var mDefaultName = ""

    /**
     * Starts as a no-op, so confirming before setConfirmAction is called has no effect.
     */
    private var mConfirmAction: (String) -> Unit = {}


    override fun getImplLayoutId(): Int = R.layout.su_dialog_free_reading_title_edit

    override fun onCreate() {
        super.onCreate()

        findViewById<AppCompatEditText>(R.id.titleEt).apply {
            setText(mDefaultName)
            // Puts the cursor at the end of the prefilled name.
            setSelection(mDefaultName.length)
        }.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Example: pasting to reach 60 characters deletes indices 50 to 60, leaving
                    // 50. That edit fires this watcher again, but 50 is not above the limit, so it
                    // stops there.
                    if (s?.length.orZero() > TEXT_LENGTH_LIMIT) {
                        s?.delete(TEXT_LENGTH_LIMIT, s.length)
                        toast(R.string.su_free_reading_edit_title_count_over)
                    }
                }
            }
        )

        findViewById<View>(R.id.closeIv).onClick {
            dismiss()
        }

        findViewById<View>(R.id.cancelBtn).onClick {
            dismiss()
        }

        findViewById<View>(R.id.confirmBtn).onClick {
            val editTitle = findViewById<AppCompatEditText>(R.id.titleEt)
            // Only fully empty text is ignored. Whitespace-only titles still reach the callback.
            if (editTitle.text.toString().isNotEmpty()) {
                mConfirmAction.invoke(editTitle.text.toString())
            }
        }

    }


    fun setConfirmAction(action: (String) -> Unit) {
        mConfirmAction = action
    }

    fun setDefaultName(name: String) {
        mDefaultName = name
    }

    companion object {
        private const val TEXT_LENGTH_LIMIT = 50
    }
}
