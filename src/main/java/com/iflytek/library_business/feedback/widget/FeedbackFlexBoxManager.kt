/*
 * Builds the feedback tag views inside a FlexboxLayout, sizes the layout to exactly three rows of
 * tags, and reorders the tags on demand. setAllData and randomOrderPick both rewrite contentList
 * and then call fill, which rebuilds every view and records each tag's width in tagWidthList at
 * the same index. getEstimateVisibleCount walks those widths, so it is only meaningful after fill
 * has run for the current contentList. adaptHeight is independent of the data and installs the
 * divider whose size the estimate also assumes. Tag clicks are forwarded through
 * onTagClickListener, which is read at click time, so the listener may be set after filling.
 */
package com.iflytek.library_business.feedback.widget

import android.graphics.Paint
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.iflytek.elst.cameratoolbox.utils.ScreenUtils
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.FlexboxDividerDrawable
import com.iflytek.library_common.utils.getColorCompat
import timber.log.Timber

/**
 * 将数据进行布局管理的类
 */
class FeedbackFlexBoxManager(private val flexboxLayout: FlexboxLayout) {
    // 内容列表
    private val contentList = ArrayList<FeedbackTagEntity>()

    // 每一个标签的textView宽度集合
    // 在切换数据的时候，估算显示最多的tab数用
    private val tagWidthList = ArrayList<Int>()

    // region logic

    /**
     * 适配高度占满三行
     */
    fun adaptHeight() {
        /* （1）计算标签中去除每个TextView的外部空白尺寸 */
        val paint = Paint()
        // Text height comes from the font metrics of a 13dp paint; it should match the tag view's
        // text size for the three rows to fit exactly.
        paint.textSize = dp2px(13f)
        val fontMetrics = paint.fontMetrics
        val tagHeight = fontMetrics.bottom - fontMetrics.top
        // Top plus bottom padding of one tag, so tagViewHeight is text height plus 24dp.
        val verticalPadding = dp2px(12f) * 2
        val tagViewHeight = tagHeight + verticalPadding

        /* （2）计算分割线的高度尺寸 */
        val dividerHeight = dp2px(DP_FLEX_DIVIDER_SIZE) * 2

        /* （3）获取内边距高度尺寸 */
        val contentHeight = DP_FLEX_CONTENT_VERTICAL_PADDING.dp2pxInt() * 2

        /* （4）三行标签，必然有两行分割线 */
        val targetHeight = tagViewHeight * 3 + dividerHeight + contentHeight

        // 设置高度
        val params = flexboxLayout.layoutParams as ConstraintLayout.LayoutParams
        // Total is 3 tag heights plus 30dp of dividers plus 40dp of padding, truncated to whole
        // pixels.
        params.height = targetHeight.toInt()
        flexboxLayout.layoutParams = params

        // 设置分割线
        val divider = flexDivider
        // Middle-only dividers give exactly two horizontal gaps for three rows, matching the
        // height computed above.
        flexboxLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
        flexboxLayout.setDividerDrawable(divider)
    }

    /**
     * 直接提供所有数据
     *
     * 会按照默认顺序进行填充（默认顺序为index）
     */
    fun setAllData(data: List<FeedbackTagEntity>) {
        // Replaces rather than appends. contentList keeps the displayed order, and later shuffles
        // update it along with the views.
        contentList.clear()
        contentList.addAll(data)
        fill(contentList)
    }

    /**
     * 以随机顺序重新填充一次标签
     *
     * 逻辑：
     * （1）预估按照当前列表，可以显示的最多标签数
     * （2）只对超出（1）的部分进行shuffle，已显示的部分保持原有顺序
     */
    fun randomOrderPick() {
        // Example: 20 tags with 7 visible gives 20 >= 14, so tags 8 to 20 are shuffled to the
        // front and tags 1 to 7 follow in their old order.
        val visibleCount = getEstimateVisibleCount()
        val finalList: MutableList<FeedbackTagEntity>
        if (contentList.size >= (visibleCount * 2)) {
            // 切分出（1）部分（2）部分
            val part1 = contentList.toMutableList().drop(visibleCount)
            // The first visibleCount entries, which the estimate treats as the ones currently on
            // screen.
            val part2 = contentList.take(visibleCount)
            // shuffle的时候，(1)部分和(2)部分无关，所以可以放开shuffle
            finalList = part1.shuffled().toMutableList()
            // 在最后组合上（2）部分
            finalList.addAll(part2)
        } else {
            // With fewer than twice the visible count, the whole list is shuffled.
            finalList = contentList.shuffled().toMutableList()
        }
        contentList.clear()
        contentList.addAll(finalList)
        fill(contentList)
    }

    /**
     * 填充
     */
    private fun fill(list: List<FeedbackTagEntity>) {
        // Views and widths are cleared together so tagWidthList index i always describes
        // contentList[i].
        flexboxLayout.removeAllViews()
        tagWidthList.clear()
        list.forEach {
            val tagView = FeedbackTagView(flexboxLayout.context)
            tagView.setTagEntity(it)
            // Forwards the Int the tag view reports; the listener field is read only when a click
            // happens.
            tagView.setOnTagClick { clickIndex ->
                onTagClickListener?.invoke(clickIndex)
            }
            // The width is taken before the view is laid out, so it comes from the tag view's own
            // calculation.
            tagWidthList.add(tagView.calculatedWidth)
            flexboxLayout.addView(tagView)
        }
    }

    // endregion logic

    // region utils

    /**
     * 估算标签显示最多个数
     * （1）屏幕宽度减去两侧间距作为最大宽度
     * （2）从前到后累加标签宽度，直到超出第三行
     * （3）累加的标签总数为可显示最多标签数
     *
     * @return 可显示最多标签数
     */
    private fun getEstimateVisibleCount(): Int {
        /* （1）获取可以使用的最大宽度 */
        val paddingHorizontal = DP_FLEX_CONTENT_HORIZONTAL_PADDING.dp2pxInt()
        // The screen width is used instead of the layout's measured width, so the layout is
        // assumed to span the screen minus one divider size per side.
        val maxWidth = ScreenUtils.getScreenWidth(flexboxLayout.context) - DP_FLEX_DIVIDER_SIZE.dp2pxInt() * 2
        Timber.i("flexboxLayout.width: $maxWidth")
        val availableWidth = maxWidth - paddingHorizontal * 2
        Timber.i("availableWidth: $availableWidth")

        // 三行停止
        val maxLineCount = 3

        var currentUsedWidth = 0    // 当前最新行占用的宽度
        var countVisible = 0        // 可见的（已占用）标签数
        var countLine = 0           // 已经占用了多少行
        var isNewLine = true

        var i = 0
        // A tag that overflows is not counted; i stays put and the same tag is retried at the
        // start of the next line.
        while (i < contentList.size) {
            if (isNewLine) {
                currentUsedWidth += tagWidthList[i]
                isNewLine = false
            } else {
                // Example: with 300px available, a 15px divider and widths 120, 120, 120, the
                // second tag gives 255 and fits; the third gives 390 and starts a new line.
                currentUsedWidth += tagWidthList[i] + DP_FLEX_DIVIDER_SIZE.dp2pxInt()
            }
            Timber.i("currentUsedWidth: $currentUsedWidth")
            Timber.i("content: ${contentList[i]}")
            // A tag wider than the whole line overflows even alone, so it consumes lines until the
            // third break stops the loop.
            if (currentUsedWidth > availableWidth) {
                // 超出宽度时换行，当前标签在新行重新计算
                countLine++     // 行数+1
                if (countLine < maxLineCount) { // 行未超过3行
                    isNewLine = true
                    currentUsedWidth = 0
                } else {    // 行超过3行
                    // The third overflow means a fourth row would be needed, so counting stops
                    // with the tags placed on three rows.
                    break
                }
            } else {
                i++
                countVisible++
            }
            Timber.i("count: $countVisible")
        }
        Timber.i("estimate visible count: $countVisible")
        return countVisible
    }

    // endregion utils

    // region other

    /**
     * 直接填充mock数据
     */
    @Suppress("unused")
    private fun mockTagData() {
        setAllData(
            listOf(
                FeedbackTagEntity(1, "测试123-1"),
                FeedbackTagEntity(2, "测试123-2"),
                FeedbackTagEntity(3, "测试123-3"),
                FeedbackTagEntity(4, "测试123-4"),
                FeedbackTagEntity(5, "测试123-5"),
                FeedbackTagEntity(6, "测试123-6"),
                FeedbackTagEntity(7, "测试123-7"),
                FeedbackTagEntity(8, "测试123-8"),
                FeedbackTagEntity(9, "测试123-9"),
                FeedbackTagEntity(10, "测试123-10"),
                FeedbackTagEntity(11, "测试123-11"),
                FeedbackTagEntity(12, "测试123-12"),
                FeedbackTagEntity(13, "测试123-13"),
                FeedbackTagEntity(14, "测试123-14"),
                FeedbackTagEntity(15, "测试123-15"),
                FeedbackTagEntity(16, "测试123-16"),
                FeedbackTagEntity(17, "测试123-17"),
                FeedbackTagEntity(18, "测试123-18"),
                FeedbackTagEntity(19, "测试123-19"),
                FeedbackTagEntity(20, "测试123-20"),
            )
        )
    }

    companion object {
        /**
         * 距离flexboxLayout在水平方向两边的间距
         */
        private const val DP_FLEX_CONTENT_HORIZONTAL_PADDING = 10f
        private const val DP_FLEX_CONTENT_VERTICAL_PADDING = 20f
        /**
         * Used both as the divider's width and height and as the gap added between tags in the
         * width estimate.
         */
        private const val DP_FLEX_DIVIDER_SIZE = 15f

    }

    /**
     * Created once on first use and reused by every adaptHeight call.
     */
    private val flexDivider by lazy {
        FlexboxDividerDrawable().apply {
            setDividerSize(DP_FLEX_DIVIDER_SIZE.dp2pxInt(), DP_FLEX_DIVIDER_SIZE.dp2pxInt())
            setSolidColor(R.color.common_white.getColorCompat())
        }
    }

    // region event

    // 标签tap回调
    private var onTagClickListener: ((Int) -> Unit)? = null

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnTagClickListener(listener: (Int) -> Unit) {
        onTagClickListener = listener
    }

    // endregion event

    // endregion other
}
