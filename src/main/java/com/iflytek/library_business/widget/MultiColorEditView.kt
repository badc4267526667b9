/*
 * Holds user text in an edit field and keeps colored ranges from engine comments in place while
 * the user edits. createStringBuilderWithList and createIllegalChar put a color span on mBuilder
 * for each range and record it in mMultiColorDataList, and build pushes mBuilder into the field.
 * After setOnTextChanged installs the watcher, each edit reports a word count and stores the
 * edit's start, removed count and inserted count. resetBuilder then rebuilds mBuilder, dropping
 * ranges the edit touched and shifting the rest. mRefresh and onlyColoringIllegalChar keep text
 * set by the code itself from being handled as a user edit, and afterTextChanged caps the trimmed
 * length at limitedNum.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log

import com.iflytek.library_business.card.EngineComment
import com.iflytek.library_business.utils.InputFilterUtils
import com.iflytek.library_common.utils.getStringPreEmptyNum

class MultiColorEditView : androidx.appcompat.widget.AppCompatEditText {

    /**
     * One colored range. mSpan is the exact span object attached to mBuilder, so resetBuilder can
     * attach it again at the shifted positions.
     */
    data class MultiColorData(
        var errorLevel: Int,
        var startPos: Int,
        var endPos: Int,
        var mSpan: ForegroundColorSpan
    )

    interface OnTextChangedListener {
        fun onTextChanged(wordNumber: Int)
    }

    /**
     * Only levels 3 and 10 color text; 1 and 2 are accepted but add nothing.
     */
    companion object {
        private const val TAG = "MultiColorEditView"
        private const val LEVEL_INFO = 1
        private const val LEVEL_WORN = 2
        private const val LEVEL_ERROR = 3
        const val LEVEL_ILLEGAL_CHAR = 10
    }

    internal var mOnTextChanged: OnTextChangedListener? = null
    /**
     * Set while a change is handled and cleared at the end of afterTextChanged, so a setText call
     * inside afterTextChanged is not recorded as a new edit.
     */
    internal var mRefresh = false
    /**
     * Raised by createIllegalChar so that the change caused by its build call is skipped once; the
     * next onTextChanged clears it.
     */
    internal var onlyColoringIllegalChar = false
    internal var limitedNum: Int = 2000

    /**
     * The incoming defStyleAttr is ignored and the edit-text style attribute is passed instead.
     * Assigning filters replaces any filters set before.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, android.R.attr.editTextStyle
    ) {
        filters = arrayOf<InputFilter>(InputFilterUtils.emojiFilter())
    }

    private val mBuilder: SpannableStringBuilder = SpannableStringBuilder()
    private val mMultiColorDataList = ArrayList<MultiColorData>()
    /**
     * Cleared when comment ranges are loaded and set again at the end of every text change.
     */
    internal var mNeedUpdate = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    fun appendContent(content: String) {
        mBuilder.clear()
        mBuilder.append(content)
    }

    /**
     * Snapshot of the last handled edit: the text after it, where it started, how many chars it
     * removed and how many it inserted.
     */
    internal var mLastContent: String = ""
    internal var mLastSelectionIndex: Int = 0
    internal var mLastBeforeIndex: Int = 0
    internal var mLastCountIndex: Int = 0
    internal var mBeforeContent: String = ""

    private val mTextChangedListener = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            Log.i("beforeTextChanged:", "$start,$count,$after")
            // Compared in onTextChanged so that a change leaving the text unchanged skips the
            // rebuild.
            mBeforeContent = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Counts words as runs of non-whitespace. Empty or blank text gives [""], which
            // dropLastWhile empties, so the count is 0; "a  b" gives 2.
            val strArr = text.toString().trim().split("\\s+".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            mOnTextChanged?.onTextChanged(strArr.size)
            if (!mRefresh) {
                mRefresh = true
                // Returns with mRefresh still true, which afterTextChanged then resets.
                if (onlyColoringIllegalChar) {
                    onlyColoringIllegalChar = false
                    return
                }
                mLastContent = s.toString()
                mLastSelectionIndex = start
                mLastBeforeIndex = before
                mLastCountIndex = count
                if (mBeforeContent == s.toString()) {
                    return
                }
                resetBuilder()
            }

        }

        override fun afterTextChanged(s: Editable?) {
            // Cuts text whose trimmed length is over limitedNum. This setText fires the watcher
            // again while mRefresh is true, so the nested change is not recorded.
            if (s?.trim()?.length!! > limitedNum) {
                setText(s!!.subSequence(0, limitedNum + getStringPreEmptyNum(s.toString())))
                Selection.setSelection(text, limitedNum + getStringPreEmptyNum(s.toString()))
            }
            // Puts the cursor after the inserted chars; an insert of 3 at index 5 leaves it at 8.
            // Skipped if the text has become shorter than that.
            if (text!!.length >= mLastSelectionIndex + mLastCountIndex) {
                Selection.setSelection(text, mLastSelectionIndex + mLastCountIndex)
            }
            mRefresh = false
            mNeedUpdate = true
        }
    }


    /**
     * Rebuilds from the post-edit text. The iterator lets ranges hit by the edit be removed during
     * the loop, while kept ranges are updated in the list and spanned again.
     */
    internal fun resetBuilder() {
        mBuilder.clear()
        mBuilder.append(mLastContent)
        val iterator = mMultiColorDataList.iterator()
        while (iterator.hasNext()) {
            val itThis = iterator.next()
            val startPos = itThis.startPos
            val endPos = itThis.endPos
            if (checkRange(
                    mLastSelectionIndex,
                    mLastBeforeIndex,
                    mLastCountIndex,
                    startPos,
                    endPos
                )
            ) {
                iterator.remove()
                continue
            }
            val newRange =
                changeMultiColorIndex(
                    mLastSelectionIndex,
                    mLastBeforeIndex,
                    mLastCountIndex,
                    startPos,
                    endPos
                )
            //更新dataList中的范围
            itThis.startPos = newRange[0]
            itThis.endPos = newRange[1]


            mBuilder.setSpan(
                itThis.mSpan, newRange[0], newRange[1],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    }

    /**
     * Returns true when a range must be dropped. A deletion drops ranges it overlaps: with range
     * 10..15, deleting 2 at 14 drops it and deleting at 16 keeps it. A pure insert drops ranges
     * with start ≤ selection ≤ end, except an insert at 0 that fills the whole text.
     */
    private fun checkRange(
        lastSelection: Int,
        lastBeforeIndex: Int,
        lastCount: Int,
        startPos: Int,
        endPos: Int,
    ): Boolean {
        when {
            lastBeforeIndex > 0 -> {
                if ((lastSelection > endPos) || (lastSelection + lastBeforeIndex <= startPos)) {
                    return false
                }
                return true
            }

            lastCount > 0 -> {
                if (startPos <= lastSelection && lastSelection < endPos + 1) {
                    return !(lastSelection == 0 && lastBeforeIndex == 0
                            && lastCount == text!!.length)
                }
            }
        }
        return false
    }

    /**
     * Ranges ending before the edit stay put; others move by inserted minus removed. With range
     * 10..15, inserting 3 at 4 gives 13..18 and deleting 2 at 4 gives 8..13.
     */
    private fun changeMultiColorIndex(
        lastSelection: Int,
        lastBeforeIndex: Int,
        lastCount: Int,
        startPos: Int,
        endPos: Int,
    ): IntArray {
        var start = IntArray(2)
        val (tv, tv2) =
            if (endPos < lastSelection) {
                Pair(startPos, endPos)
            } else {
                Pair(startPos + lastCount - lastBeforeIndex, lastCount + endPos - lastBeforeIndex)
            }

        // Each new end is kept only if it lies in the text (start 0..length-1, end 1..length);
        // otherwise that end keeps its old value.
        val newStart = if ((tv <= text!!.length - 1) && (tv > -1)) {
            tv
        } else {
            startPos
        }

        val newEnd = if ((tv2 <= text!!.length) && (tv2 > 0)) {
            tv2
        } else {
            endPos
        }
        start[0] = newStart
        start[1] = newEnd
        return start
    }

    //设置多色字符
    private fun createStringBuilder(level: Int, startPos: Int, endPos: Int) {
        // Empty or reversed ranges add nothing.
        if (startPos >= endPos) {
            return
        }
        when (level) {
            LEVEL_INFO -> {}
            LEVEL_WORN -> {}
            // Each colored range gets its own span and list entry so edits can reposition it
            // later.
            LEVEL_ERROR, LEVEL_ILLEGAL_CHAR -> {
                val fontLightWhite = ForegroundColorSpan(Color.parseColor("#ffeb5564"))
                mBuilder.setSpan(
                    fontLightWhite,
                    startPos,
                    endPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val data = MultiColorData(
                    level,
                    startPos,
                    endPos,
                    fontLightWhite
                )
                mMultiColorDataList.add(data)
            }
        }

    }

    /**
     * Replaces the recorded ranges with those from all sentence comments. It neither calls build
     * nor clears spans already on mBuilder.
     */
    fun createStringBuilderWithList(comments: List<EngineComment>) {
        mNeedUpdate = false
        mMultiColorDataList.clear()
        for (engineComment in comments) {
            for (sentComment in engineComment.sent_comments) {
                createStringBuilder(
                    sentComment.cmt_level,
                    sentComment.hit_words_pos.startPos,
                    sentComment.hit_words_pos.endPos
                )
            }
        }
    }

    /**
     * Adds ranges to the existing list and shows them. The flag makes the watcher skip the change
     * that build causes.
     */
    fun createIllegalChar(
        comments: List<EngineComment.SentComment>,
    ) {
        for (sentComment in comments) {
            createStringBuilder(
                sentComment.cmt_level,
                sentComment.hit_words_pos.startPos,
                sentComment.hit_words_pos.endPos
            )
        }
        onlyColoringIllegalChar = true
        build()
    }

    fun build() {
        text = mBuilder
    }

    /**
     * Empties the text, its spans and the recorded ranges.
     */
    fun clearEditView() {
        mBuilder.clear()
        mMultiColorDataList.clear()
        build()
    }

    /**
     * Edits are tracked only after this call, and each call adds the watcher once more.
     */
    fun setOnTextChanged(mOnTextChanged: OnTextChangedListener) {
        this.mOnTextChanged = mOnTextChanged
        addTextChangedListener(mTextChangedListener)
    }

}
