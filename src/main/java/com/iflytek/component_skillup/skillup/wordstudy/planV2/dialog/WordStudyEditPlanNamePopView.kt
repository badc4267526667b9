/*
 * Center popup for editing a plan name, with an input capped at 50 characters, a save button that
 * passes non-blank text to a caller-supplied callback, and a cancel button. The companion builds
 * the popup and hands it the starting text and the callback before showing it. onCreate later
 * reads both, so they must be set before the popup is created.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuPopupWordStudyPlanNameEditBinding
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class WordStudyEditPlanNamePopView(context: Context) : CenterPopupView(context) {

    /**
     * Starting text for the input. It is only read in onCreate, so changing it after creation does
     * not reach the input.
     */
    private var mCurrentText = ""
    private var mSaveListener: ((String) -> Unit)? = null

    val mBinding by lazy { SuPopupWordStudyPlanNameEditBinding.bind(this.popupImplView) }

    fun setCurrentText(text: String) {
        mCurrentText = text
    }

    fun setSaveListener(action: ((String) -> Unit)) {
        mSaveListener = action
    }

    override fun getImplLayoutId() = R.layout.su_popup_word_study_plan_name_edit

    override fun getMaxWidth(): Int {
        return -1
    }

    override fun onCreate() {
        mBinding.planNameEt.run {
            // The filter is set before setText, so a starting name longer than 50 characters is
            // cut to 50.
            filters = arrayOf(InputFilter.LengthFilter(50))
            setText(mCurrentText)
            // Puts the cursor after the last character of the possibly shortened text, or at 0
            // when the text is null.
            setSelection(text?.length ?: 0)

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The watcher is registered after setText, so the button's state follows edits
                // only. Empty or whitespace-only input disables the button.
                override fun afterTextChanged(s: Editable?) {
                    mBinding.saveBtn.isEnabled = !(s?.toString().isNullOrBlank())
                }
            })
        }

        mBinding.run {
            saveBtn.onClick {
                val text = planNameEt.text.toString()
                // The text is checked again on click, and the listener gets it untrimmed. The
                // popup stays open when the text is blank.
                if (text.isNotBlank()) {
                    mSaveListener?.invoke(text)
                    dismiss()
                }
            }
            cancelBtn.onClick {
                dismiss()
            }
        }
    }

    companion object {
        fun showEditPopupView(context: Context, currentText: String, saveListener: ((String) -> Unit)) {
            XPopup.Builder(context)
                    .navigationBarColor(getColorCompat(R.color.base_theme_color))
                    .isDestroyOnDismiss(true)
                    .autoOpenSoftInput(true)
                    .asCustom(WordStudyEditPlanNamePopView(context).apply {
                        setCurrentText(currentText)
                        setSaveListener(saveListener)
                    }).show()
        }
    }

}
