/*
 * Renders a two-option English/Japanese switch from an inflated layout. One label is marked
 * selected with white text and the selected background, while the other gets the unselected color
 * and no background. Callers drive it through checkStatus or setStatus; both repaint the same way,
 * and only checkStatus also records the status in mCurrentStatus.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat

class CommonTranslationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mRoot: FrameLayout
    private val mEnText: TextView
    private val mJpText: TextView

    /**
     * Starts as STATUS_EN, but init never repaints the labels, so their first look comes from the
     * layout until checkStatus or setStatus is called.
     */
    private var mCurrentStatus = STATUS_EN

    companion object {
        const val STATUS_EN = 1
        const val STATUS_JP = 2
    }

    init {
        View.inflate(context, R.layout.bus_layout_common_translation_switcher, this).apply {
            mRoot = findViewById(R.id.translationRoot)
            mEnText = findViewById(R.id.translationEn)
            mJpText = findViewById(R.id.translationJp)
        }
    }

    /**
     * Any value other than STATUS_JP, such as 0 or 3, falls to the else branch, so English becomes
     * the selected label.
     */
    fun checkStatus(nextStatus: Int) {
        mCurrentStatus = nextStatus

        if (nextStatus == STATUS_JP) {
            mEnText.setTextColor(getColorCompat(R.color.bus_color_bg_translation_unselected))
            mEnText.background = null
            mJpText.setTextColor(getColorCompat(R.color.common_white))
            mJpText.setBackgroundResource(R.drawable.bus_bg_common_translation_btn_selected)
        } else {
            mJpText.setTextColor(getColorCompat(R.color.bus_color_bg_translation_unselected))
            mJpText.background = null
            mEnText.setTextColor(getColorCompat(R.color.common_white))
            mEnText.setBackgroundResource(R.drawable.bus_bg_common_translation_btn_selected)
        }

    }

    /**
     * Repaints exactly like checkStatus but leaves mCurrentStatus unchanged, so the stored status
     * can differ from what is shown.
     */
    fun setStatus(currentStatus: Int) {
        if (currentStatus == STATUS_JP) {
            mEnText.setTextColor(getColorCompat(R.color.bus_color_bg_translation_unselected))
            mEnText.background = null
            mJpText.setTextColor(getColorCompat(R.color.common_white))
            mJpText.setBackgroundResource(R.drawable.bus_bg_common_translation_btn_selected)
        } else {
            mJpText.setTextColor(getColorCompat(R.color.bus_color_bg_translation_unselected))
            mJpText.background = null

            mEnText.setTextColor(getColorCompat(R.color.common_white))
            mEnText.setBackgroundResource(R.drawable.bus_bg_common_translation_btn_selected)
        }
    }
}
