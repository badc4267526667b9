/*
 * Colors the text of an edit field from a writing-evaluation result and keeps that coloring
 * aligned while the user edits. Callers load the text with appendContent, add ranges through
 * createStringBuilderWithList or createIllegalChar, and then call build to push the shared builder
 * into the view. Only level 3 and level 10 entries get a red span. Once setOnTextChanged registers
 * the watcher, each edit reports a word count and records its start, removed length and added
 * length; resetBuilder then drops the spans that edit touched and shifts the rest. The mRefresh
 * flag stops the truncation and cursor moves in afterTextChanged from being processed again as
 * edits.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingEngineResultData
import com.iflytek.library_common.utils.getStringPreEmptyNum

/**
 * Description: 根据自由写作引擎评测结果中的错误等级, 为对应内容着色
 */
class MultiColorEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        private const val LEVEL_ERROR = 3
        private const val LEVEL_WORN = 2
        private const val LEVEL_INFO = 1
        const val LEVEL_ILLEGAL_CHAR = 10
    }

    interface OnTextChangedListener {
        fun onTextChanged(wordNum: Int)
    }

    /**
     * Pairs a span with its current range so resetBuilder can reattach the same span object at
     * shifted offsets after each edit.
     */
    data class MultiColorData(
        var errorLevel: Int,
        var startPos: Int,
        var endPos: Int,
        var mSpan: ForegroundColorSpan
    )

    private var onlyColoringIllegalChar = false
    private var mOnTextChanged: OnTextChangedListener? = null
    private val mBuilder = SpannableStringBuilder()
    private val mMultiColorDataList = ArrayList<MultiColorData>()
    /**
     * Set at the start of onTextChanged and cleared at the end of afterTextChanged, so setText
     * calls made inside the watcher only update the word count.
     */
    private var mRefresh = false
    private var mLastContent: String = ""
    private var mBeforeContent: String = ""
    private var mLastSelectionIndex: Int = 0//记录光标位置
    private var mLastBeforeIndex: Int = 0//删除内容长度
    private var mLastCountIndex: Int = 0//添加内容长度

    //文本最大长度
    private var limitedNum:Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.su_MultiColorEditView)
         // Defaults to 2000 when the attribute is absent; a value of 0 or less turns off the
         // truncation in afterTextChanged.
         limitedNum = typedArray.getInt(R.styleable.su_MultiColorEditView_su_limited_num, 2000)
        typedArray.recycle()
    }

    /**
     * Replaces the builder's text and drops its spans but leaves mMultiColorDataList as is; ranges
     * added afterwards must fit this content, since setSpan rejects offsets beyond the builder's
     * length.
     */
    fun appendContent(content: String) {
        mBuilder.clear()
        mBuilder.append(content)
    }

    /**
     * Rebuilds the builder from the post-edit text, then walks the tracked ranges: a range the
     * edit touched is discarded, and every other range is moved and its span reattached. The
     * view's own text is not replaced here, so the new positions show only on the next build.
     */
    private fun resetBuilder() {
        mBuilder.clear()
        mBuilder.append(mLastContent)
        val mIterator = mMultiColorDataList.iterator()
        while (mIterator.hasNext()) {
            val item = mIterator.next()
            val startPos = item.startPos
            var endPos = item.endPos
            if (checkRange(mLastSelectionIndex, mLastBeforeIndex, mLastCountIndex, startPos, endPos)) {
                //内容在这个had_word内
                mIterator.remove()
            } else {
                val rangeArray =
                    changeMultiColorIndex(mLastSelectionIndex, mLastBeforeIndex, mLastCountIndex, startPos, endPos)
                item.startPos = rangeArray[0]
                item.endPos = rangeArray[1]
                mBuilder.setSpan(item.mSpan, rangeArray[0], rangeArray[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * 判断本次编辑是否落在 [startPos, endPos] 着色范围内
     */
    private fun checkRange(number: Int, before: Int, count: Int, startPos: Int, endPos: Int): Boolean {
        // For a deletion, the removed range [number, number+before) hits the span unless it starts
        // after endPos or ends at or before startPos. For example, with span 5..8 and one char
        // deleted at 8, neither 8 > 8 nor 9 <= 5 holds, so the span is dropped.
        if (before > 0) {
            //删除某段范围内的内容
            return  !(number > endPos || number + before <= startPos)
        } else if (count > 0) {
            //添加内容
            if (startPos <= number && number < endPos+1) {
                //整体替换全部文本时不视为落在范围内
                if (number == 0 && before == 0 && count == text!!.length) {

                } else {
                    // Inserting anywhere from startPos through endPos counts as inside, so with
                    // span 5..8, typing at 8 drops it.
                    return true
                }
            }
        }
        return false
    }

    private var mNeedUpdate = true
    /**
     * Ranges that end before the edit start stay put, and any other range moves by count - before;
     * span 5..8 with two chars deleted at 1 becomes 3..6. A shifted start outside 0..length-1 or a
     * shifted end outside 1..length falls back to its old value.
     */
    private fun changeMultiColorIndex(
        number: Int,
        before: Int,
        count: Int,
        startPos: Int,
        endPos: Int
    ): IntArray {
        var tempStartPos: Int
        var tempEndPos: Int
        if (endPos < number) {
            tempStartPos = startPos
            tempEndPos = endPos
        } else {
            tempStartPos = startPos - before + count
            tempEndPos = endPos - before + count
        }
        tempStartPos = if (tempStartPos <= text!!.length - 1 && tempStartPos > -1) tempStartPos else startPos
        tempEndPos = if (tempEndPos <= text!!.length && tempEndPos > 0) tempEndPos else endPos
        return intArrayOf(tempStartPos, tempEndPos)
    }

    private fun createStringBuilder(level: Int, startPos: Int, endPos: Int) {
        when (level){
            // Info and warning entries get no span and never enter mMultiColorDataList, so edits
            // never track them.
            LEVEL_INFO -> {}
            LEVEL_WORN -> {}
            LEVEL_ERROR -> {
                val mSpan = ForegroundColorSpan(Color.parseColor("#ffeb5564"))
                mBuilder.setSpan(mSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val item = MultiColorData(level, startPos, endPos, mSpan)
                mMultiColorDataList.add(item)
            }
            LEVEL_ILLEGAL_CHAR -> {
                val mSpan = ForegroundColorSpan(Color.parseColor("#ffeb5564"))
                mBuilder.setSpan(mSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val item = MultiColorData(level, startPos, endPos, mSpan)
                mMultiColorDataList.add(item)
            }
        }
    }

    /**
     * 将评测结果拆解, 根据不同的错误等级生成对应的着色范围
     */
    fun createStringBuilderWithList(comments: List<FreeWritingEngineResultData.CommentsBean>) {
        // Clears only the tracked ranges, not the builder, so appendContent should come first;
        // nothing shows until build.
        mNeedUpdate = false
        mMultiColorDataList.clear()
        for (ev in comments) {
            val sc = ev.sent_comments
            for (bean in sc) {
                val level = bean.cmt_level
                val startPos = bean.hit_words_pos.startPos
                val endPos = bean.hit_words_pos.endPos
                createStringBuilder(level, startPos, endPos)
            }
        }
    }


    /**
     * Adds to the ranges already tracked and shows them at once. The flag makes the watcher pass
     * triggered by build skip recording that setText as an edit, so the spans are not shifted by
     * the whole-text replacement.
     */
    fun createIllegalChar(comments: List<FreeWritingEngineResultData.CommentsBean.SentCommentsBean>) {

        for (bean in comments) {
            val level = bean.cmt_level
            val startPos = bean.hit_words_pos.startPos
            val endPos = bean.hit_words_pos.endPos
            createStringBuilder(level, startPos, endPos)
        }
        this.onlyColoringIllegalChar = true
        build()
    }

    fun build() {
        setText(mBuilder)
    }

    fun clearEditView() {
        mBuilder.clear()
        mMultiColorDataList.clear()
        build()
    }

    /**
     * Edit tracking and span shifting start only once this registers the watcher; each call adds
     * the same watcher again.
     */
    fun setOnTextChanged(mOnTextChanged: OnTextChangedListener) {
        this.mOnTextChanged = mOnTextChanged
        this.addTextChangedListener(mTextChangedListener)
    }

    private val mTextChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            mBeforeContent = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val editable = text
            val str = editable?.trim().toString()
            // Splits the trimmed text on runs of whitespace. Blank text yields one empty piece
            // that dropLastWhile removes, giving a count of 0, and "a  b" gives 2.
            val text = str.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            mOnTextChanged?.onTextChanged(text.size)   //计算单词数
            if (mRefresh) {
                return
            }
            mRefresh = true

            if (onlyColoringIllegalChar) {
                resetIlleaglChar()
                onlyColoringIllegalChar = false
                return
            }
            mLastContent = s.toString()
            mLastSelectionIndex = start
            mLastBeforeIndex = before
            mLastCountIndex = count
            // When the content did not change, the edit is still recorded, but no range is
            // shifted.
            if(mBeforeContent == s.toString()){
                return
            }
            resetBuilder()
        }

        override fun afterTextChanged(s: Editable?) {
            val inputContent = this@MultiColorEditView.text.toString()
            //超出长度限制时截断, 前导空白不计入长度
            if (limitedNum > 0 && inputContent.trim().length > limitedNum) {
                // This setText re-enters the watcher while mRefresh is still true, so that pass
                // only updates the word count.
                setText(inputContent.subSequence(0, limitedNum + getStringPreEmptyNum(inputContent)))
                Selection.setSelection(
                    text as Spannable,
                    limitedNum + getStringPreEmptyNum(inputContent)
                )
            }
            //将光标放到新增内容之后
            if ((text?.length ?: 0) >= mLastSelectionIndex + mLastCountIndex) {
                // Puts the cursor at the end of the inserted text, so typing 3 chars at 10 puts it
                // at 13. The step is skipped when the text is now shorter, as after truncation.
                Selection.setSelection(
                    text as Spannable,
                    mLastSelectionIndex + mLastCountIndex
                )
            }
            // Ends the guard begun in onTextChanged so the next user edit is tracked.
            mRefresh = false
            mNeedUpdate = true
        }

    }

    private fun resetIlleaglChar() {
    }
}
