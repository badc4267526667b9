/*
 * Shows recognized speech text in a PopupWindow that stretches from the anchor's bottom edge to
 * the bottom of the screen. The content view is inflated once at construction, and
 * setRecognizedResult only replaces its text.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.iflytek.library_business.R

class CommonSpeechRecognitionResultPopup(private val context: Context) : PopupWindow(context) {
    private lateinit var mContentTv: TextView

    init {
        initView()
    }

    private fun initView() {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.bus_layout_popup_speech_recogintion_result, null)
        mContentTv = contentView.findViewById(R.id.tv_content)
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable, together with a non-null background and outside touch enabled, lets a tap
        // outside the window dismiss it.
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        this.contentView = contentView
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        // The visible rect is in screen coordinates. For example, a 2000px-tall display with the
        // anchor's bottom at 600 gives a 1400px-high window, and the height is recomputed on each
        // show.
        val height: Int = anchor.resources.displayMetrics.heightPixels - rect.bottom
        this.height = height
        super.showAsDropDown(anchor, xoff, yoff)
    }

    fun setRecognizedResult(result: String) {
        mContentTv.text = result
    }
}
