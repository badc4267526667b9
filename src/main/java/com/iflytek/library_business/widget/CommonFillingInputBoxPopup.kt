/*
 * A bottom sheet with one text field that hands its text to a callback. The OK button sends the
 * text and dismisses the sheet, while the keyboard Done action sends it but leaves the sheet open.
 * Emoji input is filtered out.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.isEmoji
import com.lxj.xpopup.core.BottomPopupView

/**
 * 输入框弹窗
 */
class CommonFillingInputBoxPopup(private val mContext: Context) : BottomPopupView(mContext) {
  private lateinit var mEditText: TextInputEditText
  private lateinit var mOkBtn: TextView
  private var mCallback: ((String) -> Unit)? = null

  override fun getImplLayoutId(): Int {
    return R.layout.bus_layout_keyboard_input_box
  }

  override fun onCreate() {
    super.onCreate()
    mEditText = findViewById(R.id.kibInputBox)
    mOkBtn = findViewById(R.id.kibOkBtn)
    mOkBtn.setOnClickListener {
      mCallback?.invoke(mEditText.text.toString())
      dismiss()
    }
    mEditText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        mCallback?.invoke(mEditText.text.toString())
      }
      // Returning false lets the keyboard's default Done handling run as well.
      return@setOnEditorActionListener false
    }
    setEditViewFilter()
  }

  private fun setEditViewFilter() {
    val filter = InputFilter { source: CharSequence, start: Int, end: Int,
                               dest: Spanned?, dstart: Int, dend: Int ->
      if (source.toString().isEmoji()) return@InputFilter ""
      return@InputFilter null
    }
    // Assigning the array replaces any filters set before, including ones from the layout.
    mEditText.filters = arrayOf(filter)
  }

  fun setContent(content: String) {
    // Before onCreate the field does not exist, so the content is ignored; blank content also
    // leaves the text as is.
    if (this::mEditText.isInitialized) {
      if (content.isNotBlank()) {
        mEditText.setText(content)
        mEditText.setSelection(content.length)
      }
    }
  }

  fun setInputContentCallback(block: (String) -> Unit) {
    mCallback = block
  }
}
