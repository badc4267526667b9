/*
 * Shows a centered popup with a close area and two buttons, and forwards taps to callbacks the
 * caller registers. Close only dismisses the dialog. Once-again dismisses it and then runs its
 * callback. Next-chapter runs its callback without dismissing, so that callback decides whether
 * the dialog closes. Callbacks are looked up at tap time, so an unset one is simply skipped.
 */
package com.iflytek.library_business.helper.nextChapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import android.widget.FrameLayout
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 点击下一章按钮时对话框
 */
@SuppressLint("ViewConstructor")
class NextChapterActionDialog(context: Context) : CenterPopupView(context)
{
    private var mNextChapterListener: (() -> Unit)? = null
    private var mCancelAction: (() -> Unit)? = null

    override fun onCreate()
    {
        val btnOnceAgain = findViewById<AppCompatButton>(R.id.btnOnceAgain)
        val btnNextChapter = findViewById<AppCompatButton>(R.id.btnNextChapter)
        val closeRoot = findViewById<FrameLayout>(R.id.closeRoot)

        closeRoot.onClick { dismiss() }
        // dismissWith runs the callback only after the dismissal finishes, which matches the
        // setter's note that the callback fires once the dialog has closed.
        btnOnceAgain.onClick { dismissWith { mCancelAction?.invoke() } }
        btnNextChapter.onClick { mNextChapterListener?.invoke() }
    }

    override fun getImplLayoutId(): Int
    {
        return R.layout.bus_dialog_next_chapter_action
    }

    override fun getMaxWidth(): Int
    {
        return -1
    }

    /**
     * 设置下一章按钮
     *
     * @param block 点击按钮的回调
     */
    fun setNextChapterActionListener(block: () -> Unit)
    {
        this.mNextChapterListener = block
    }

    /**
     * 设置再学一次按钮，对话框关闭后回调
     *
     * @param block 点击按钮的回调
     */
    fun setOnceAgainAction(block: () -> Unit)
    {
        this.mCancelAction = block
    }
}
