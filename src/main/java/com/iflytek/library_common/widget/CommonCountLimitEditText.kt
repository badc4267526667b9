/*
 * Wraps an inflated text field and a counter label in a frame, configured from XML attributes with
 * a character limit (200 unless set). Two text watchers work on each edit: the first cuts input
 * longer than the limit back to its first limit characters, and the second then sets the label to
 * current length over limit. The counter starts at 0 over the limit and can be hidden by
 * attribute, while getText and setText give callers trimmed reads and programmatic writes.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.iflytek.library_common.R
import com.iflytek.library_common.databinding.CommonCountLimitEdittextBinding

class CommonCountLimitEditText : FrameLayout {

    /**
     * Read on every text change, so assigning it later affects the next edit, but the label keeps
     * the old denominator until the text changes again.
     */
    var limit = 200
    /**
     * Inflated into this frame on first access, which happens inside the constructor.
     */
    private val mBinding: CommonCountLimitEdittextBinding by lazy {
        CommonCountLimitEdittextBinding.inflate(LayoutInflater.from(context), this)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.CommonCountLimitEditText).apply {
            val background = getResourceId(R.styleable.CommonCountLimitEditText_common_background, R.drawable.common_bg_dialog)
            val textColor = getResourceId(R.styleable.CommonCountLimitEditText_common_textColor, R.color.common_subtitle)
            // Read in pixels and applied with a pixel unit below, so the fallback 15 is 15 px, not
            // sp.
            val textSize = getDimension(R.styleable.CommonCountLimitEditText_common_textSize, 15F)
            val hint = getResourceId(R.styleable.CommonCountLimitEditText_common_hint, 0)
            val isGoneLimit = getBoolean(R.styleable.CommonCountLimitEditText_common_limitGone, false)
            limit = getInt(R.styleable.CommonCountLimitEditText_common_limitCount, 200)

            this@CommonCountLimitEditText.setBackgroundResource(background)
            mBinding.editText.apply {
                setTextColor(context.resources.getColor(textColor))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                this.hint = context.resources.getText(hint, "")

                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // A null sequence counts as length 0. Calling setText here re-enters both
                        // watchers; the rerun sees exactly limit characters, so it stops. With
                        // limit 5, pasting 'efg' onto 'abcd' leaves 'abcde' with the cursor at the
                        // end.
                        if (s?.length ?: 0 > limit) {
                            val subString = s?.subSequence(0, limit).toString()
                            mBinding.editText.setText(subString)
                            mBinding.editText.setSelection(subString.length)
                        }
                    }
                })

                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Reads the field rather than s so that, after a truncation, it reports
                        // the cut length, e.g. 200/200.
                        mBinding.countText.text = mBinding.editText.text.length.toString() + "/" + limit
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            mBinding.countText.visibility = if (isGoneLimit) View.GONE else View.VISIBLE
            mBinding.countText.text = "0/$limit"

            recycle()
        }
    }

    fun getText(): String {
        return mBinding.editText.text.toString().trim()
    }

    fun setText(txt: String, selectAll: Boolean = false) {
        mBinding.editText.setText(txt)
        if (selectAll) {
            mBinding.editText.selectAll()
        }
    }
}
