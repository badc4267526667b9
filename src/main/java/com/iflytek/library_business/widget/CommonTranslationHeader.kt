/*
 * Shows two independent toggle buttons for English and Japanese display. Each click flips its own
 * flag, passes the new value to the registered callback, then updates that button's selected state
 * and text color. Both start shown, so the first click on either button reports false.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat

class CommonTranslationHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mEnBtn: TextView
    private val mJpBtn: TextView

    /**
     * Both flags start true to match initStatus, which marks both buttons selected with white
     * text.
     */
    private var mIsShowEnglish = true
    private var mIsShowJp = true

    private var mEnglishListener: ((Boolean) -> Unit)? = null
    private var mJpListener: ((Boolean) -> Unit)? = null

    init {
        View.inflate(context, R.layout.bus_layout_common_translation_header, this)
                .apply {
                    mEnBtn = findViewById(R.id.busCommonTransEnglishBtn)
                    mJpBtn = findViewById(R.id.busCommonTransJpBtn)
                }

        mEnBtn.setOnClickListener { showEnglish() }
        mJpBtn.setOnClickListener { showJapanese() }
        initStatus()
    }

    private fun initStatus() {
        mEnBtn.setTextColor(getColorCompat(R.color.common_white))
        mJpBtn.setTextColor(getColorCompat(R.color.common_white))

        mEnBtn.isSelected = true
        mJpBtn.isSelected = true
    }

    /**
     * The callback runs before the button is repainted, and with no callback set the flag still
     * flips and the button repaints. Shown uses white text, and hidden uses the theme color.
     */
    private fun showEnglish() {
        mIsShowEnglish = !mIsShowEnglish
        mEnglishListener?.invoke(mIsShowEnglish)

        mEnBtn.isSelected = mIsShowEnglish
        mEnBtn.setTextColor(getColorCompat(
                if (mIsShowEnglish) R.color.common_white
                else R.color.base_theme_color))
    }

    private fun showJapanese() {
        mIsShowJp = !mIsShowJp
        mJpListener?.invoke(mIsShowJp)

        mJpBtn.isSelected = mIsShowJp
        mJpBtn.setTextColor(getColorCompat(
                if (mIsShowJp) R.color.common_white
                else R.color.base_theme_color))

    }

    /**
     * Replaces any earlier callback; it is not invoked on registration, only on later clicks.
     */
    fun setEnglishStatus(action: (Boolean) -> Unit) {
        mEnglishListener = action
    }

    fun setJpStatus(action: (Boolean) -> Unit) {
        mJpListener = action
    }
}
