/*
 * Lays out a fill-in-the-blank question as a wrapping row of views, one per entry: plain text for
 * None entries and tappable blanks for the rest. setInitData keeps a working list plus a detached
 * copy. Each child's position equals its entry's index in the working list, which fillingBlank and
 * clearBlankContent rely on through getChildAt. Words come in through fillingBlank and leave
 * through clearBlank, or through a tap on a blank that reports the word via the click callback.
 */
package com.iflytek.library_business.card.fillingword

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankDividerDrawable
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.getColorCompat
import timber.log.Timber
import java.util.Locale

class BlankSortingFillingLayout: FlexboxLayout {

    companion object {
        /**
         * An entry is a line break when it begins with "<br/>" or a newline; initInternal then
         * starts a new flex line before it.
         */
        fun isLineBreak(str: String):Boolean{
            if (str == "<br/>" || str == "\n"){
                return true
            }

            if (str.startsWith("<br/>") || str.startsWith("\n")){
                return true
            }

            return false
        }
    }

    enum class FillingStatus {
        /**
         * None is fixed question text, Empty a blank waiting for a word and Filling a blank
         * holding one.
         */
        Empty, Filling, None
    }

    private var questionStr:String = ""
    /**
     * Working entries whose content and status change as blanks fill and clear; addAll keeps the
     * caller's objects, so those change too.
     */
    private val dataList: MutableList<BlankSortingFillingEntity> = mutableListOf()
    /**
     * Fresh copies made in setInitData, untouched by later fills, so reset can restore the
     * starting state.
     */
    private val originList: MutableList<BlankSortingFillingEntity> = mutableListOf()
    private var dividerColor:Int = getColorCompat(R.color.common_white)
    private var onClickEvent:((String) -> Unit)? = null

    private val divider by lazy {
        val div = FillingBlankDividerDrawable()
        div.setDividerSize(8f.dp2pxInt(),10f.dp2pxInt())
        div.setSolidColor(dividerColor)
        div
    }

    private val flexboxLayout: FlexboxLayout = this

    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }

    private fun initView(){
        setShowDivider(SHOW_DIVIDER_MIDDLE)
        setDividerDrawable(divider)
        alignContent = AlignContent.STRETCH
        alignItems = AlignItems.CENTER
        flexWrap = FlexWrap.WRAP
    }

    fun setInitData(list: List<BlankSortingFillingEntity>,qStr:String){
        questionStr = qStr
        dataList.clear()
        dataList.addAll(list)

        originList.clear()
        list.forEach {
            originList.add(BlankSortingFillingEntity(it.content,it.status))
        }

        initInternal(dataList)
    }

    private fun initInternal(list: List<BlankSortingFillingEntity>){
        // Views are rebuilt from scratch, so the tag set below, the child position and the list
        // index stay equal.
        flexboxLayout.removeAllViews()
        list.forEachIndexed { index, e ->
            val textView = createTextView(e.content,e.status)
            textView.tag = index
            val layParams = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
            //处理换行标志
            if (isLineBreak(e.content)) {
                layParams.isWrapBefore = true
            }
            textView.layoutParams = layParams
            flexboxLayout.addView(textView)
        }
    }

    /**
     * None entries become single-line text at 16dp; all others become a blank whose click clears
     * it when it holds text.
     */
    private fun createTextView(str: String, status:FillingStatus):TextView{
        return if (status == FillingStatus.None){
            val textView = TextView(context).apply {
                text = str
                setTextSize(TypedValue.COMPLEX_UNIT_PX,16f.dp2px())
                gravity = Gravity.CENTER
                setTextColor(getColorCompat(R.color.common_title))
                maxLines = 1
                setSingleLine()
            }
            textView
        }else{
            val tv = BlankFillingAdaptWidthTextView(context)
            tv.setContent(str)
            tv.setClick {
                val text = it.text
                if (text.isBlank()){
                    return@setClick
                }

                val index = it.tag as Int
                clearBlankContent(index,true)
            }
            return tv
        }
    }

    // Collects the non-alphanumeric characters in front of the blank; at the start of the text a "." is prepended
    private fun findFrontSymbol(index:Int): String {
        val symbol = StringBuilder()
        if (index > 0){
            var current = index - 1
            while (true) {
                val s = dataList.getOrNull(current)?.content ?: ""
                val sr = s.reversed()
                for (element in sr) {
                    if (element.isLetterOrDigit()){
                        return symbol.toString()
                    }else{
                        symbol.insert(0,element)
                    }
                }
                current--
                if (current < 0){
                    break
                }
            }
        }

        symbol.insert(0,".")
        return symbol.toString()
    }

    /**
     * Fills the first Empty blank; if there is none, or its view is missing, nothing changes.
     */
    fun fillingBlank(str:String){
        var content = str
        val index = dataList.indexOfFirst { it.status == FillingStatus.Empty }
        if (index != -1){
            val child = flexboxLayout.getChildAt(index)
            if (child != null){
                val frontStr = findFrontSymbol(index)
                Timber.d("zzq fillingBlank frontStr=$frontStr")
                // Capitalize the word when it starts a new sentence
                val regx = Regex("[?\u2014./!]")
                // Example: front symbols ". " contain a full stop, so "apple" becomes "Apple";
                // Locale.ROOT keeps the uppercase result independent of the device language.
                if (regx.containsMatchIn(frontStr) && content.isNotEmpty()){
                    val front = content[0].toString().uppercase(Locale.ROOT)
                    val end = content.substring(1)
                    content = "$front$end"
                }
                (child as? BlankFillingAdaptWidthTextView)?.setContent(content)
                dataList[index].content = content
                dataList[index].status = FillingStatus.Filling
            }
        }
    }

    /**
     * Rebuilds entries from new copies of originList and redraws every view, so blanks return to
     * their first content and status.
     */
    fun reset(){
        dataList.clear()
        originList.forEach {
            dataList.add((BlankSortingFillingEntity(it.content,it.status)))
        }

        initInternal(dataList)
    }

    fun clearBlank(str:String){
        // Case is ignored because fillingBlank may have capitalized the stored word; false keeps
        // the removal from being reported back through the callback.
        val index = dataList.indexOfFirst { it.status == FillingStatus.Filling && it.content.equals(str, ignoreCase = true) }
        if (index != -1){
            clearBlankContent(index,false)
        }
    }

    fun isAllFilled():Boolean{
        return dataList.none { it.status == FillingStatus.Empty }
    }

    fun getPureText():String{
        // Empty blanks add an empty string.
        return dataList.joinToString("") { it.content }
    }

    fun getTotalText(): String{
        val fillingList = dataList.filter { it.status == FillingStatus.Filling }
        var index = 0
        // The added space is removed again by the final trim; questionStr itself keeps it.
        if (questionStr.startsWith("__")){
            questionStr = " $questionStr"
        }
        val list = questionStr.split("__")
        val builder = StringBuilder()
        list.forEach {
            if (index < fillingList.size){
                builder.append(it).append(fillingList[index].content)
            }else{
                builder.append(it)
            }
            index++
        }

        val result = builder.toString()
        LogFactory.i("zzz", "result:${result.trim()}")
        return result.trim()
    }

    private fun clearBlankContent(index:Int,callback: Boolean){
        val item = dataList.getOrNull(index)
        // Only filled blanks can be cleared, so a click on an emptied blank does nothing.
        if (item != null && item.status == FillingStatus.Filling){
            val child = flexboxLayout.getChildAt(index)
            if (child != null){
                (child as BlankFillingAdaptWidthTextView).clear()
                // The word is reported before the entry is emptied, since item is the same object
                // as dataList[index].
                if (callback) onClickEvent?.invoke(item.content)
                dataList[index].content = ""
                dataList[index].status = FillingStatus.Empty
            }
        }
    }

    /**
     * The handler receives the word removed when the user taps a filled blank.
     */
    fun setOnClickEvent(event: ((String) -> Unit)){
        onClickEvent = event
    }
}
