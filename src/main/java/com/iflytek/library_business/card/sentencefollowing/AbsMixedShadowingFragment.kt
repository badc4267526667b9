/*
 * Adds a practice-mode choice to sentence following. The first press of button type 50 opens a
 * chooser for sentence following (mode 1) or reading the whole text (mode 2). The choice is
 * stored, and a countdown dialog opens whose finish calls headsetCheck. Once a mode is nonzero,
 * later presses go straight to headsetCheck.
 */
package com.iflytek.library_business.card.sentencefollowing

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.button.MaterialButton
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_common.utils.getString as getStringExt

/**
 * 混合复读。实现了选择模式，设置倒计时
 */
abstract class AbsMixedShadowingFragment : AbsSentenceFollowingFragment() {
    /**
     * 混合模式。1.句跟；2.读全句。
     */
    private var mCurrentPracticeMode = 0

    /**
     * 倒计时弹窗
     */
    private val mCountDownDialog: CommonCountDownDialog by lazy {
        CommonCountDownDialog()
    }


    /**
     * Only type 50 is handled here; any other type does nothing.
     */
    override fun singleMultiBtnClick(type: Int) {
        if (type == 50) {
            // Zero means no mode has been chosen yet.
            if (mCurrentPracticeMode == 0) {
                //未进行过选择，弹窗提示一次
                showChoosePracticeModeDialog()
            } else {
                headsetCheck()
            }
        }
    }

    /**
     * 设置练习模式：句跟或者读全文，并弹出倒计时
     */
    private fun showChoosePracticeModeDialog() {
        MaterialDialog(requireContext()).show {
            customView(
                R.layout.bus_dialog_followup_choose_practice_mode,
                null,
                false,
                true,
                false,
                false
            )
            // Binding to the view's lifecycle lets the library dismiss the chooser when the
            // fragment's view is destroyed.
            lifecycleOwner(viewLifecycleOwner)
            cancelOnTouchOutside(true)
            getCustomView().apply {
                //句跟模式
                val followupBtn: MaterialButton = findViewById(R.id.followupBtn)
                followupBtn.text = R.string.bus_str_sentence.getStringExt()
                followupBtn.onClick {
                    // The chooser closes before the countdown dialog is shown.
                    dismiss()
                    initSelectedTypeData(1)
                }

                //全文模式
                val readAllBtn: MaterialButton = findViewById(R.id.readAllBtn)
                readAllBtn.text = R.string.bus_str_read_all.getStringExt()
                readAllBtn.onClick {
                    dismiss()
                    initSelectedTypeData(2)
                }
            }
        }
    }

    /**
     * 显示倒计时弹窗
     */
    private fun showCountDownDialog() {
        mCountDownDialog.show(childFragmentManager, "Count down dialog")
        // The single lazily created dialog is reused, so each call sets its finish listener again.
        mCountDownDialog.setCountDownFinishedListener {
            //倒计时结束后检查耳机
            headsetCheck()
        }
    }

    /**
     * Overrides that skip this body leave the mode unset and never reach the countdown or
     * headsetCheck.
     */
    protected open fun initSelectedTypeData(type: Int) {
        mCurrentPracticeMode = type
        showCountDownDialog()
    }

    open fun getCurrentPracticeMode() = mCurrentPracticeMode

    /**
     * Setting a nonzero mode makes the next type-50 click skip both the chooser and the countdown.
     */
    protected fun setPracticeMode(mode: Int) {
        mCurrentPracticeMode = mode
    }
}
