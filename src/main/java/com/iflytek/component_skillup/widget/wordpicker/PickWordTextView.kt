/*
 * Turns a tap on the text into the word under it and passes that word to a listener. The view
 * registers itself as its own touch listener. ACTION_DOWN records a press. ACTION_UP maps the tap
 * to a character offset, drops taps that land away from any glyph, and widens the offset left and
 * right to the nearest separator characters. The resulting substring and its start index in the
 * full text go to the PickWordListener set through setPickWordListener.
 */
package com.iflytek.component_skillup.widget.wordpicker

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import timber.log.Timber

import kotlin.math.abs

/**
 * 带有分词的textview
 */
class PickWordTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), View.OnTouchListener {
    /**
     * Calling setOnTouchListener on this view from outside replaces this registration and stops
     * word picking.
     */
    init {
        this.setOnTouchListener(this)
    }

    /**
     * These characters bound a word. Every other character, CJK included, counts as part of a
     * word, so a run with none of these is picked whole.
     */
    private val spiltCharacter = arrayOf(",", ":", " ", ".", "?", "\"", "\n")
    private var isPress = false
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isPress = true
            }
            MotionEvent.ACTION_UP -> {
                if (isPress) {
                    // 2.获取点击的文本偏移量
                    val offsetForPosition = getOffsetForPosition(event.x, event.y)

                    Timber.d("文本偏移量 offsetForPosition=$offsetForPosition")

                    //加上判断，点击到不到文字的地方，不让也选中一个词语
                    val secondaryHorizontal = layout.getSecondaryHorizontal(offsetForPosition)

                    // A tap farther than half the text size from the edge of the nearest
                    // character, such as blank space past a line end, is consumed without picking
                    // anything.
                    if (abs(event.x - secondaryHorizontal) > textSize / 2) {
                        return true
                    }
                    Timber.d("offsetForPosition leftX=${layout.getPrimaryHorizontal(offsetForPosition)} rightX=${layout.getSecondaryHorizontal(offsetForPosition)} clickX=${event.x} clickY=${event.y}")

                    // Step back one character so the search starts at the character just left of
                    // the tap offset, unless that character is a separator and a character follows;
                    // offset 0 stays at 0.
                    val lastOffSet = if (offsetForPosition == 0) {
                        0
                    } else if (offsetForPosition < this.text.length &&
                        spiltCharacter.contains(this.text[offsetForPosition - 1].toString())
                    ) {
                        offsetForPosition
                    } else {
                        offsetForPosition - 1
                    }

                    val fullText = this.text.toString()

                    val beforeIndexText = fullText.substring(0, lastOffSet)
                    val beforeIndexAfterText = fullText.substring(lastOffSet)

                    Timber.d("全文本=$fullText 离点击位置最近的文本=${fullText[lastOffSet]} text长度=${fullText.length}")

                    // For the text hi there tapped at offset 5, lastOffSet is 4 and the last space
                    // before it is at 2. No separator follows, so wordEndIndex stays 4, and
                    // substring 3 until 8 yields there, reported with start 3.
                    var wordStartIndex = -1
                    var wordEndIndex = beforeIndexAfterText.length
                    // Across all separators the start keeps the latest one before lastOffSet and
                    // the end keeps the earliest one after it. A start of -1 means the word begins
                    // at index 0.
                    spiltCharacter.forEach {
                        if (lastOffSet == 0) {
                            wordStartIndex = -1
                        } else if (beforeIndexText.contains(it)) {
                            //获取最后一个分隔符所在的位置
                            wordStartIndex = Math.max(
                                wordStartIndex, beforeIndexText.lastIndexOf(it)
                            )

                        }
                        if (beforeIndexAfterText.contains(it)) {
                            //获取第一个分隔符所在的位置
                            wordEndIndex =
                                Math.min(wordEndIndex, beforeIndexAfterText.indexOf(it, 0))

                        }

                    }


                    //获取 点击的文本
                    val fullWord = fullText.substring(
                        wordStartIndex + 1, lastOffSet + wordEndIndex
                    )
                    Timber.d("（严格来说是符号的索引）word:$fullWord wordStartIndex: $wordStartIndex wordEndIndex:${lastOffSet + wordEndIndex}")
                    onPickWord?.onPick(
                        view = this,
                        word = fullWord,
                        wordStartIndex = wordStartIndex + 1
                    )

                }
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent handling, such as
        // click or text selection, does not run.
        return true
    }

    interface PickWordListener {
        /**
         * 单词选择
         * @param view PickWordTextView 选择的是哪个PickWordTextView
         * @param word String
         * @param wordStartIndex Int word在原整个文本中的起始位置
         */
        fun onPick(view: PickWordTextView, word: String, wordStartIndex: Int)
    }

    private var onPickWord: PickWordListener? = null
    fun setPickWordListener(onPickWord: PickWordListener) {
        this.onPickWord = onPickWord
    }
}
