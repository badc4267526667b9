/*
 * Centered popup that shows the given stage text and offers two buttons. Each button runs its
 * stored callback, if one was set, and then dismisses the popup. A callback that was never set is
 * skipped through the safe call, and the popup still closes.
 */
package com.iflytek.sinewave.reader.main.stage_test

import android.content.Context

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.iflytek.library_base.exts.onClick
import com.iflytek.sinewave.reader.R
import com.lxj.xpopup.core.CenterPopupView

class StageTestResultDialog(
    context: Context,
    val stage: String
): CenterPopupView(context) {

    override fun onCreate() {
        val stageLevel = findViewById<AppCompatTextView>(R.id.stageLevel)
        val btnAgain = findViewById<AppCompatButton>(R.id.btnAgain)
        val btnFinish = findViewById<AppCompatButton>(R.id.btnFinish)
        stageLevel.text = stage
        btnAgain.onClick {
            mAgainAction?.invoke()
            dismiss()
        }
        btnFinish.onClick {
            mFinishAction?.invoke()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.reader_dialog_stage_test_result
    }

    /**
     * These fields stay null until the setters run. The click handlers read them at tap time, so a
     * setter called after onCreate still takes effect.
     */
    private var mAgainAction: (()->Unit?)? = null
    private var mFinishAction: (()->Unit?)? = null

    fun setAgainAction(block: ()->Unit) {
        mAgainAction = block
    }

    fun setFinishAction(block: ()->Unit) {
        mFinishAction = block
    }

}
