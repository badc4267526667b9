/*
 * Renders a fill-in-the-blank question as a wrapping flexbox of TextViews and FillingBlankEditView
 * blanks, then reads the answers back. setContent classifies the text as English, Japanese or
 * mixed, runs handleAllSpecialMark, and splits the result into space-terminated fragments and
 * single Japanese characters; filling turns each fragment into text views, blanks, or pending
 * line-break state. Style and wrap state (currentTypeface, needUnderLine, aboutToWrap) carries
 * from one fragment to the next, so a markup token affects the views created after it. The inputs
 * list keeps the blanks in creation order, and navigation, getFilledContent, getBlankContent and
 * markBlankEditView all index into it.
 */
package com.iflytek.elst.component_questionsets.widget.fillingblankv2

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.iflytek.elst.component_questionsets.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.containsEn
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.killUTF8Bom
import com.iflytek.library_common.utils.replaceSymbol
import com.iflytek.library_common.utils.underline
import kotlin.math.max

/**
 * 题型填空题自定义view 一个FlexboxLayout里放多个FillingBlankEditView，实现填空，
 * 借助拓展函数handleAllSpecialMark, 把对应的符号转换成期望的形式后展示在TextView上
 * splitStringWithSpaceAndJapanese 会根据输入的字符串返回一个以空格结尾的英文片段/单个日文字符组成的数组，
 * 交给filling函数调用，就是把这个数组转成view然后处理换行/装饰等。
 */
class FillingBlankWidgetV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlexboxLayout(context, attrs) {

    /**
     * Only OnlyEnglish selects base_english_font; OnlyJapanese and Mixed both fall back to
     * Typeface.DEFAULT in createTextView and createEditView.
     */
    enum class ContentType {
        OnlyEnglish, OnlyJapanese, Mixed
    }

    /**
     * Blanks in the order their blank symbols appear in the content, so index i here is the i-th
     * blank in originContent.
     */
    private val inputs = mutableListOf<FillingBlankEditView>()

    /**
     * Read only in createEditView, so it must be set before setContent to affect the blanks.
     */
    private var oneWordMode: Boolean = false
    /**
     * Tag marks whose replacedText is compared whole against a fragment in isContainsHtmlTag.
     */
    private val htmlTagList = SpecialMark.entries.filter { it.isHtmlTag }

    // 正常宽度的分隔
    private val normalDivider by lazy {
        FillingBlankDividerDrawable().apply {
            setDividerSize(3f.dp2pxInt(), 4f.dp2pxInt())
            setSolidColor(dividerColor)
        }
    }

    // 小宽度的分隔
    private val smallDivider by lazy {
        FillingBlankDividerDrawable().apply {
            setDividerSize(1f.dp2pxInt(), 4f.dp2pxInt())
            setSolidColor(dividerColor)
        }
    }

    // 宽度为0的分隔
    private val verticalDivider by lazy {
        // Zero-width divider that setBlank installs after every fragment, so fragments sit edge to
        // edge with only the 4dp second dimension between them.
        FillingBlankDividerDrawable().apply {
            setDividerSize(0f.dp2pxInt(), 4f.dp2pxInt())
            setSolidColor(dividerColor)
        }
    }

    // 即将换行
    private var aboutToWrap = false
    /**
     * Holds a Typeface style constant (NORMAL, BOLD, ITALIC, BOLD_ITALIC), passed as the style
     * argument when views are created, not a Typeface object.
     */
    private var currentTypeface = Typeface.NORMAL

    // 当前是否需要下换线
    private var needUnderLine = false

    // 当前内容类型
    private var currentContentType = ContentType.OnlyEnglish
    /**
     * Only forwarded to the dividers; setDividerColor keeps all three in sync with it.
     */
    private var dividerColor = getColorCompat(R.color.qs_color_question_bg)
    /**
     * Kept raw, with markText blank symbols and markup, because getFilledContent splits this
     * string rather than the processed one.
     */
    private var originContent = ""

    /**
     * Baseline alignment lines up text and blank views of different heights; these settings apply
     * only when the widget is inflated from XML, since onFinishInflate runs only then.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        alignContent = AlignContent.STRETCH
        alignItems = AlignItems.BASELINE
        flexWrap = FlexWrap.WRAP
        setShowDivider(SHOW_DIVIDER_MIDDLE)
    }

    fun setDividerColor(dividerColor: Int) {
        this.dividerColor = dividerColor
        normalDivider.setSolidColor(dividerColor)
        smallDivider.setSolidColor(dividerColor)
        verticalDivider.setSolidColor(dividerColor)
    }

    fun setContent(origin: String) {
        originContent = origin
        // Language detection runs on the cleaned text so that line-break and tag markup cannot
        // count toward the English check.
        val cleanContent = removeLineBreakAndHtmlMark(origin) // 除去换行符和Html标记后得到的字符串
        val hand = origin.handleAllSpecialMark() // 处理特殊符号后的原始字符串

        currentContentType = if (cleanContent.containsJapaneseCharacters()) {
            if (cleanContent.containsEn()) {
                ContentType.Mixed
            } else {
                ContentType.OnlyJapanese
            }
        } else {
            ContentType.OnlyEnglish
        }

        setMixedContent(hand)
        // createEditView marks every blank as not last, so only the final blank is flagged here
        // after building.
        if (inputs.isNotEmpty()) {
            inputs.last().setLastOne(true)
        }
    }

    private fun setMixedContent(content: String) {
        splitStringWithSpaceAndJapanese(content).also {
            LogFactory.i("zzq", "setMixedContent splitArray=$it")
        }.forEach {
            setBlank(it)
        }
    }

    private fun setBlank(origin: String) {
        filling(origin)
        setDividerDrawable(verticalDivider)
    }

    /**
     * The default is replacedText because content has already gone through handleAllSpecialMark;
     * getFilledContent uses markText because it works on the raw string.
     */
    private fun filling(content: String, blankSymbol: String = SpecialMark.BLANK_SYMBOL.replacedText) {
        when {
            content.contains(blankSymbol) -> {
                // 包含填空符
                handleBlankMark(content, blankSymbol)
            }

            // A line break adds no view; it only sets aboutToWrap so the next added view starts a
            // new flex line. A second break in a row first adds an empty TextView forced onto its
            // own line, which shows as a blank line.
            isLineBreak(content) -> {
                // 是换行符 =>连续换行时插入一个空TextView
                if (aboutToWrap) {
                    handleHtmlTagAndAddTextView("")
                }
                aboutToWrap = true
            }

            else -> {
                handleHtmlTagAndAddTextView(content)
            }
        }
    }

    /**
     * 不是Html标签时添加TextView
     */
    private fun handleHtmlTagAndAddTextView(content: String) {
        // Tag fragments only change the style state and add nothing; because fragments are split
        // at spaces, a tag is recognised only when a fragment equals its replacedText exactly.
        val isHtmlTag = isContainsHtmlTag(content)
        if (!isHtmlTag) {
            addView(createTextView(content), aboutToWrap)
        }
    }

    /**
     * 判断是否包含HtmlTag
     */
    private fun isContainsHtmlTag(text: String): Boolean {
        // Opening and closing marks toggle one style bit while keeping the other, e.g. ITALIC then
        // HEAD_BOLD gives BOLD_ITALIC, and TAIL_BOLD then returns to ITALIC.
        val mark = htmlTagList.find { it.replacedText == text }
        val pass = mark != null
        mark?.also { hand ->
            when (hand) {
                SpecialMark.HEAD_BOLD -> {
                    currentTypeface = if (currentTypeface == Typeface.ITALIC || currentTypeface == Typeface.BOLD_ITALIC) {
                        Typeface.BOLD_ITALIC
                    } else {
                        Typeface.BOLD
                    }
                }

                SpecialMark.TAIL_BOLD -> {
                    currentTypeface = if (currentTypeface == Typeface.ITALIC || currentTypeface == Typeface.BOLD_ITALIC) {
                        Typeface.ITALIC
                    } else {
                        Typeface.NORMAL
                    }
                }

                SpecialMark.HEAD_ITALIC -> {
                    currentTypeface = if (currentTypeface == Typeface.BOLD || currentTypeface == Typeface.BOLD_ITALIC) {
                        Typeface.BOLD_ITALIC
                    } else {
                        Typeface.ITALIC
                    }
                }

                SpecialMark.TAIL_ITALIC -> {
                    currentTypeface = if (currentTypeface == Typeface.BOLD || currentTypeface == Typeface.BOLD_ITALIC) {
                        Typeface.BOLD
                    } else {
                        Typeface.NORMAL
                    }
                }

                SpecialMark.HEAD_UNDERLINE -> {
                    needUnderLine = true
                }

                SpecialMark.TAIL_UNDERLINE -> {
                    needUnderLine = false
                }

                else -> {}
            }
        }
        // True for every tag in htmlTagList, including ones with no style branch below, so those
        // are dropped silently.
        return pass
    }

    private fun handleBlankMark(content: String, blankSymbol: String) {
        // Callers call this only when content contains the symbol, so blankIndex is non-negative;
        // max only guards substring.
        val blankIndex = content.indexOf(blankSymbol)
        val leftContent = content.substring(0, max(0, blankIndex))
        // Whitespace-only text before a blank is dropped, while the right side is kept unless
        // completely empty.
        if (leftContent.isNotBlank()) {
            handleHtmlTagAndAddTextView(leftContent)
        }

        addView(createEditView(), aboutToWrap)

        // Example with blank symbol B: "aBbB" adds text "a" and a blank, then recurses on "bB",
        // which adds text "b" and a blank, leaving an empty right side.
        val rightContent = content.substring(blankIndex + blankSymbol.length)
        if (rightContent.isNotEmpty()) {
            if (rightContent.contains(blankSymbol)) {
                handleBlankMark(rightContent, blankSymbol)
            } else {
                handleHtmlTagAndAddTextView(rightContent)
            }
        }
    }

    /**
     * Resetting aboutToWrap after one view means only the first view after a line break is
     * wrapped.
     */
    private fun addView(view: View, wrap: Boolean) {
        wrapping(view, wrap)
        addView(view)
        aboutToWrap = false
    }

    private fun wrapping(view: View, enable: Boolean) {
        // The cast holds for views built here because both create methods give them
        // FlexboxLayout.LayoutParams.
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.isWrapBefore = enable
    }

    private fun createTextView(content: String): TextView {
        val textView = TextView(context)
        textView.setTextSize(18f)
        textView.gravity = Gravity.CENTER
        textView.setTypeface(when (currentContentType) {
            ContentType.OnlyEnglish -> ResourcesCompat.getFont(textView.context, R.font.base_english_font)
            else -> Typeface.DEFAULT
        }, currentTypeface)
        textView.setTextColor(getColorCompat(R.color.common_title))
        // Fixed 28dp height keeps text rows uniform regardless of font.
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, 28f.dp2pxInt())
        if (needUnderLine) {
            textView.underline()
        }
        textView.text = content
        return textView
    }

    private fun createEditView(): FillingBlankEditView {
        val editView = FillingBlankEditView(context, oneWordMode)
        editView.gravity = Gravity.CENTER
        editView.setTypeface(when (currentContentType) {
            ContentType.OnlyEnglish -> ResourcesCompat.getFont(editView.context, R.font.base_english_font)
            else -> Typeface.DEFAULT
        }, currentTypeface)
        // Reset so that only setContent decides which blank is the last one.
        editView.setLastOne(false)
        if (editView.oneWordMode) {
            editView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // In one-word mode, a blank holding exactly one character moves focus to the
                    // next empty blank, wrapping to earlier ones; focus is cleared when no other
                    // blank is empty.
                    if (s?.length == 1) {
                        val next = findNextEmptyBlank(editView)
                        if (next == null) {
                            editView.clearFocus()
                        } else {
                            next.requestFocus()
                        }
                    }
                }
            })
        }
        // The IME "next" action uses the same search as one-word mode and consumes the event;
        // other actions return false for default handling.
        editView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    val next = findNextEmptyBlank(editView)
                    if (next == null) {
                        editView.clearFocus()
                    } else {
                        next.requestFocus()
                    }
                    true
                }

                else -> false
            }
        }
        inputs.add(editView)
        return editView
    }

    /**
     * Returns the blank just before view in inputs, or null for the first blank or a view not in
     * the list.
     */
    fun findLastBlank(view: FillingBlankEditView): FillingBlankEditView? {
        val index = inputs.indexOf(view)
        if (index == -1) return null
        return inputs.getOrNull(index - 1)
    }

    private fun findNextBlank(view: FillingBlankEditView): FillingBlankEditView? {
        val index = inputs.indexOf(view)
        if (index == -1) return null
        return inputs.getOrNull(index + 1)
    }

    /**
     * Searches after view first, then wraps to the start, excluding view itself. With blanks [A,
     * B, C, D], view C and D filled, the result is A if A is empty, else B if B is empty, else
     * null.
     */
    fun findNextEmptyBlank(view: FillingBlankEditView): FillingBlankEditView? {
        val index = inputs.indexOf(view)
        if (index == -1) return null

        return inputs.subList(index + 1, inputs.size).firstOrNull {
            it.isEmpty()
        } ?: inputs.subList(0, index).firstOrNull {
            it.isEmpty()
        }
    }

    /**
     * 按填空符分割原始内容，依次在每段后拼接对应空的输入内容
     */
    fun getFilledContent(): String {
        val blankSymbol = SpecialMark.BLANK_SYMBOL.markText
        // The added space is removed again by the final trim; since it replaces originContent,
        // later calls no longer see the symbol at the start.
        if (originContent.startsWith(blankSymbol)) {
            originContent = " $originContent"
        }
        var index = 0
        val divideArray = originContent.split(SpecialMark.BLANK_SYMBOL.markText)
        val contentSB = StringBuilder()
        divideArray.forEach {
            val tempIndex = index++
            if (tempIndex < inputs.size) {
                contentSB.append(it).append(inputs[tempIndex].content())
            } else {
                contentSB.append(it)
            }
        }
        return contentSB.toString().trim().also {
            LogFactory.i("zzq", "result:${contentSB.toString().trim()}\narray=${divideArray}")
        }
    }

    /**
     * @return 每个空的输入内容
     */
    fun getBlankContent(): List<String> {
        // One entry per blank, in inputs order.
        return inputs.map {
            it.content()
        }
    }

    /**
     * Indexes refer to inputs order; out-of-range indexes are skipped by getOrNull.
     */
    fun markBlankEditView(errorIndexList: List<Int>) {
        errorIndexList.forEach {
            inputs.getOrNull(it)?.markBlankError()
        }
    }

    /**
     * Both strings lose all whitespace, both line-break marks and the UTF-8 BOM, then pass through
     * replaceSymbol, so "a b" and "ab" compare equal.
     */
    fun checkEquality(current: String, other: String): Boolean {
        val currentHandled = current.killAllSymbols().replaceSymbol()
        val otherHandled = other.killAllSymbols().replaceSymbol()
        LogFactory.i("zzz", "currentHandled:$currentHandled otherHandled:$otherHandled result:${currentHandled == otherHandled}")
        return currentHandled == otherHandled
    }

    /**
     * 有空
     */
    fun hasEmptyBlank(): Boolean {
        // Returns true at the first empty blank; with no blanks it returns false.
        inputs.forEach {
            if (it.isEmpty()) return true
        }
        return false
    }

    /**
     * 清空所有输入
     */
    fun clearAllFilledContent() {
        // Clears the error marking as well as the text, so marks from markBlankEditView disappear
        // too.
        inputs.forEach {
            it.clearContent()
            it.clearBlankError()
        }
    }

    /**
     * Walks the layout's children rather than inputs, keeping those that are EditText instances in
     * child order.
     */
    fun getAllEditText(): MutableList<EditText> {
        val temp = mutableListOf<EditText>()
        for (index in 0 until childCount) {
            (this[index] as? EditText)?.also {
                temp.add(it)
            }
        }
        return temp
    }

    fun banClick(ban: Boolean) {
        inputs.forEach {
            it.banClick(ban)
        }
    }

    fun removeAllFocus() {
        inputs.forEach {
            it.removeFocus()
        }
    }

    /**
     * Matches either break mark exactly or as a prefix, plus LINE_BREAK1's replacedText exactly,
     * so a fragment that starts with a break mark is treated entirely as a break.
     */
    private fun isLineBreak(s: String): Boolean {
        return s == SpecialMark.LINE_BREAK1.markText || s == SpecialMark.LINE_BREAK1.replacedText || s.startsWith(SpecialMark.LINE_BREAK1.markText) || s == SpecialMark.LINE_BREAK2.markText || s.startsWith(
            SpecialMark.LINE_BREAK2.markText
        )
    }

    /**
     * 去除字符串中的换行符和Html标记
     */
    private fun removeLineBreakAndHtmlMark(s: String): String {
        // Each line-break or tag markText is removed in turn, in SpecialMark.entries order.
        var hand = s
        SpecialMark.entries.filter { it.isLineBreak || it.isHtmlTag }.forEach {
            hand = hand.replace(it.markText, "")
        }
        return hand
    }

    /**
     * 初始化一个list用于接收返回， 初始化一个空字符串temp
     *
     * 遍历string中的内容：
     * 如果是日文字符：
     * temp > 0 => 将temp加入list
     * 将该日文字符加入list
     *
     * 如果遇到空格：
     * 将该空格加入temp
     * 将temp加入list
     * 重置temp为空字符串
     *
     * 其他字符：
     * 当前字符加入temp
     *
     */
    private fun splitStringWithSpaceAndJapanese(content: String): MutableList<String> {
        val list = mutableListOf<String>()
        var temp = ""
        content.indices.forEach {
            val char = content[it].toString()
            if (char.containsJapaneseCharacters()) {
                // Pending Latin text is flushed before the Japanese character so the original
                // order is kept.
                if (temp.isNotEmpty()) list.add(temp.also {
                    temp = ""
                })
                list.add(char)
            } else {
                if (char == " ") {
                    temp += char
                    list.add(temp)
                    temp = ""
                } else {
                    temp += char
                }
            }
        }
        // A trailing fragment with no closing space is still added.
        if (temp.isNotEmpty()) list.add(temp)
        LogFactory.d("zzq", " splitStringWithSpaceAndJapanese string=$content\nsplitArray=$list")
        return list
    }

    /**
     * Han is included, so Chinese characters also count as Japanese here; the regex is rebuilt on
     * every call.
     */
    private fun String.containsJapaneseCharacters(): Boolean {
        val japanesePattern = "[\\p{Script=Hiragana}\\p{Script=Katakana}\\p{Script=Han}]"
        val regex = Regex(japanesePattern)
        return regex.containsMatchIn(this)
    }

    /**
     * 去除所有的空白、换行符和UTF8 BOM
     */
    private fun String.killAllSymbols(): String {
        // 匹配空格或换行符，且可重复任意次数
        return Regex("\\s*").replace(this.trim(), "")
            .replace(SpecialMark.LINE_BREAK1.markText, "")
            .replace(SpecialMark.LINE_BREAK2.markText, "")
            .killUTF8Bom()!!
    }

    /**
     * 是否即包含日文又包含英文
     */
    private fun String.isMixed(): Boolean {
        return this.containsJapaneseCharacters() && this.containsEn()
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        return super.focusSearch(focused, direction)
    }

    // 设置只能输入一个字
    fun setOneWordMode(mode: Boolean = true) {
        // Defaults to true when called without an argument; it affects only blanks created
        // afterwards.
        this.oneWordMode = mode
    }
}
