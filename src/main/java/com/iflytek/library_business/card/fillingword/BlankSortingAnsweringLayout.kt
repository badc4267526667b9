/*
 * Shows answer options as BlankAnsweringAdaptWidthTextView chips that wrap across lines inside a
 * FlexboxLayout, with a 10dp divider drawable between them. dataList holds the entities, and each
 * chip's tag holds its index in that list, which is also its child index. This is how clicks and
 * resume() find the matching entity and view. Tapping a chip flips its entity between Normal and
 * Selected, updates its look, and reports the content and the new state to the setOnClickEvent
 * callback. resume(content) flips one selected chip back without reporting it, and reset() clears
 * every selection and rebuilds the chips.
 */
package com.iflytek.library_business.card.fillingword

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankDividerDrawable
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat

class BlankSortingAnsweringLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    private val dataList = mutableListOf<BlankSortingAnsweringEntity>()

    /**
     * Declared before flexboxLayout, whose initializer forces the lazy divider, so this colour is
     * already set when the divider reads it.
     */
    private var dividerColor = getColorCompat(R.color.common_white)

    private val divider: FillingBlankDividerDrawable by lazy {
        FillingBlankDividerDrawable().apply {
            setDividerSize(dp2pxInt(10f), dp2pxInt(10f))
            setSolidColor(dividerColor)
        }
    }

    /**
     * 让选项自动折行
     */
    private val flexboxLayout = FlexboxLayout(context).apply {
        setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        setDividerDrawable(divider)
        alignContent = AlignContent.STRETCH
        alignItems = AlignItems.CENTER
        flexWrap = FlexWrap.WRAP
    }

    init {
        addView(flexboxLayout)
        // addView must come first, because it gives the FlexboxLayout the FrameLayout layout
        // params that this cast relies on.
        flexboxLayout.layoutParams = (flexboxLayout.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
        }
    }

    fun setInitData(list: List<BlankSortingAnsweringEntity>) {
        dataList.clear()
        // The entities are held by reference, so status changes made here also show in the
        // caller's objects.
        dataList.addAll(list)
        initInternal()
    }

    private fun createTextView(content: String): TextView {
        val tv = BlankAnsweringAdaptWidthTextView(context).apply {
            setContent(content)
            setClick {
                selectOrResume(it)
            }
        }
        return tv
    }

    private fun initInternal() {
        // Old chips are removed first so that rebuilding never duplicates them. New chips start
        // with the unselected look.
        flexboxLayout.removeAllViews()
        for ((index, entity) in dataList.withIndex()) {
            val tv = createTextView(entity.content)
            tv.tag = index
            flexboxLayout.addView(tv)
        }
    }

    private fun selectOrResume(tv: BlankAnsweringAdaptWidthTextView) {
        val index = tv.tag as Int
        val entity = dataList.getOrNull(index) ?: return
        // 如果未被选中，修改其状态为选中，表现为按钮文字与背景设为高亮
        // 如果已被选中，修改其状态为未选中，表现为按钮文字与背景设为暗色
        reverseStatus(tv, entity.status)
        // reverseStatus reads the old status, so the view is updated before the status flips. The
        // callback then receives true only when the chip has just become selected.
        entity.status = reverse(entity.status)
        onClickEvent?.invoke(entity.content, entity.status == AnsweringStatus.Selected)
    }

    /**
     * 根据内容取消高亮选中项
     *
     * @param content UI文本
     */
    fun resume(content: String) {
        // Matches content case-insensitively, and only among selected entries. If there are
        // duplicates, only the first selected one is reset, and the click callback is not fired.
        val index = dataList.indexOfFirst {
            it.content.equals(
                content,
                true
            ) && it.status == AnsweringStatus.Selected
        }
        if (index != -1) {
            flexboxLayout.getChildAt(index)?.let {
                val tv = it as BlankAnsweringAdaptWidthTextView
                val entity = dataList[index]
                reverseStatus(tv, entity.status)
                entity.status = reverse(entity.status)
            }
        }
    }

    /**
     * 恢复所有高亮状态
     *
     */
    fun reset() {
        dataList.forEach {
            it.status = AnsweringStatus.Normal
        }
        initInternal()
    }

    private fun reverseStatus(tv: BlankAnsweringAdaptWidthTextView, status: AnsweringStatus) {
        if (status == AnsweringStatus.Normal) {
            tv.select()
        } else {
            tv.resume()
        }
    }

    private fun reverse(status: AnsweringStatus) =
        if (status == AnsweringStatus.Normal) AnsweringStatus.Selected else AnsweringStatus.Normal

    /**
     * 设置点击事件
     *
     * @param event (content: String, selected: Boolean) -> Unit
     */
    fun setOnClickEvent(event: (String, Boolean) -> Unit) {
        onClickEvent = event
    }

    private var onClickEvent: ((String, Boolean) -> Unit)? = null

    /**
     * 选项状态：选中与未选中
     */
    enum class AnsweringStatus {
        Selected, Normal
    }
}
