/*
 * Renders a list of word spelling items, each with an optional title, a flexbox grid of question
 * slots and a flow list of answer letters. Each bind creates fresh inner adapters and caches them
 * by outer position in two SparseArrays. The fragment uses notifyQuestionAdapter and
 * notifyAnswerAdapter with those positions to redraw one cell after changing an entity. Clicks on
 * slots and letters go to the fragment as positions inside their row. Selection state lives in the
 * entities and is only drawn here.
 */
package com.iflytek.library_business.card.word_spell

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonFillingBlankAnswerEntity
import com.iflytek.library_business.card.CommonFillingBlankQuestionEntity
import com.iflytek.library_business.card.CommonWordSpellEntity
import com.iflytek.library_business.widget.FlowLayoutManager
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class WordSpellAdapter(val fragment: AbsCommonWordSpellFragment) :
    BaseQuickAdapter<CommonWordSpellEntity, BaseViewHolder>(
        R.layout.bus_adapter_word_spell
    ) {
    /** 按条目位置缓存的题目适配器 */
    private val questionAdapters = SparseArray<QuestionAdapter>()

    /** 按条目位置缓存的答案适配器 */
    private val answerAdapters = SparseArray<AnswerAdapter>()

    /**
     * Looks up the question adapter cached for outer position index and redraws the row holding
     * entity; it does nothing when no adapter has been bound for that index.
     */
    fun notifyQuestionAdapter(index: Int, entity: CommonFillingBlankQuestionEntity) {
        questionAdapters[index]?.notifyChangeByItem(entity)
    }

    /**
     * Same lookup for the answer adapter; entity is located within that adapter's own data by
     * getItemPosition.
     */
    fun notifyAnswerAdapter(index: Int, entity: CommonFillingBlankAnswerEntity) {
        answerAdapters[index]?.notifyChangeByItem(entity)
    }

    /**
     * Inner adapter for the question slots; being inner, it can reach the outer fragment to report
     * clicks.
     */
    inner class QuestionAdapter :
        BaseQuickAdapter<CommonFillingBlankQuestionEntity, BaseViewHolder>(
            R.layout.bus_item_dictation_inner_content
        ) {

        init {
            // The position passed on is the slot's index within this row, not the outer item
            // position.
            setOnItemClickListener { _, _, position ->
                fragment.questionItemClick(position)
            }

        }

        /**
         * Every type gets a 40dp square with a 10dp left and top margin; the branches differ in
         * background, text and text color.
         */
        override fun convert(holder: BaseViewHolder, item: CommonFillingBlankQuestionEntity) {
            // A content containing a newline makes this slot start a new flex line; the cast only
            // holds because convert of the outer adapter gives this list a FlexboxLayoutManager.
            val tv = holder.getView<TextView>(R.id.innerContentTv)
            (tv.layoutParams as FlexboxLayoutManager.LayoutParams).isWrapBefore =
                item.content.contains("\n")
            // A type other than 0, 1 or 2 matches no branch, so the view keeps whatever a previous
            // bind set.
            when (item.type) {
                // Type 0 is an empty slot whose background shows whether it is selected.
                0 -> {
                    tv.layoutParams.apply {
                        width = dp2pxInt(40f)
                        height = dp2pxInt(40f)
                    }
                    (tv.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        dp2pxInt(10f),
                        dp2pxInt(10f),
                        0,
                        0
                    )
                    if (item.isSelected) {    //如果已经选中
                        tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder_selected)
                    } else {
                        tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder)
                    }

                    // Cleared so a recycled view does not keep a letter from an earlier bind.
                    tv.text = ""
                }
                // Type 1 shows its content in the theme color, with the same selectable background
                // as an empty slot.
                1 -> {
                    tv.layoutParams.apply {
                        width = dp2pxInt(40f)
                        height = dp2pxInt(40f)
                    }
                    (tv.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        dp2pxInt(10f),
                        dp2pxInt(10f),
                        0,
                        0
                    )
                    tv.text = item.content
                    if (item.isSelected) {    //如果已经选中
                        tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder_selected)
                    } else {
                        tv.setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder)
                    }

                    tv.setTextColor(getColorCompat(R.color.common_theme))
                }
                // Type 2 shows its content as plain title-colored text, and selection is not
                // drawn.
                2 -> {
                    tv.text = item.content
                    tv.layoutParams.apply {
                        width = dp2pxInt(40f)
                        height = dp2pxInt(40f)
                    }
                    (tv.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        dp2pxInt(10f),
                        dp2pxInt(10f),
                        0,
                        0
                    )
                    // Resource 0 removes any placeholder background left by a recycled selectable
                    // slot.
                    tv.setBackgroundResource(0)
                    tv.setTextColor(getColorCompat(R.color.common_title))
                }
            }

        }

        /**
         * Finds the row by the item's index in this adapter's data and rebinds only that row.
         */
        fun notifyChangeByItem(item: CommonFillingBlankQuestionEntity) {
            notifyItemChanged(getItemPosition(item))
        }

    }

    /**
     * Inner adapter for the answer letters; each letter is a 40dp square whose background marks
     * selection.
     */
    inner class AnswerAdapter :
        BaseQuickAdapter<CommonFillingBlankAnswerEntity, BaseViewHolder>(R.layout.bus_item_filling_word_answer) {

        init {
            // Reports the clicked letter's index within this row to the fragment.
            setOnItemClickListener { _, _, pos ->
                fragment.answerItemClick(pos)
            }

        }

        override fun convert(holder: BaseViewHolder, item: CommonFillingBlankAnswerEntity) {
            val tv = holder.getView<TextView>(R.id.innerAnsTv)
            tv.text = item.content
            tv.layoutParams.apply {
                width = dp2pxInt(40f)
                height = dp2pxInt(40f)
            }
            holder.setBackgroundResource(
                R.id.innerAnsTv,
                if (item.isSelected) R.drawable.bus_bg_filling_word_selected else R.drawable.bus_bg_filling_word_unselected
            )
        }

        fun notifyChangeByItem(item: CommonFillingBlankAnswerEntity) {
            notifyItemChanged(getItemPosition(item))
        }

    }

    /**
     * A new pair of inner adapters is built on each bind and replaces the cached pair for this
     * position, so notify calls reach the adapters most recently bound for it.
     */
    override fun convert(holder: BaseViewHolder, item: CommonWordSpellEntity) {
        val questionAdapter = QuestionAdapter()
        val answerAdapter = AnswerAdapter()

        // getItemPosition gives the item's index in the outer data, so both caches are keyed by
        // outer position.
        questionAdapters.put(getItemPosition(item), questionAdapter)
        answerAdapters.put(getItemPosition(item), answerAdapter)

        // The title view is hidden when there is no description; its text is set again below in
        // either case.
        if (item.questionDescription != null) {
            holder.setText(R.id.item_fb_title_tv, item.questionDescription)
            holder.setGone(R.id.item_fb_title_tv, false)
        } else {
            holder.setGone(R.id.item_fb_title_tv, true)
        }
        // This second setText replaces the plain text with the result of parseStrHtmlOrNormal.
        holder.setText(R.id.item_fb_title_tv, item.questionDescription.parseStrHtmlOrNormal())

        holder.getView<RecyclerView>(R.id.question_blank_ry).run {
            // A wrapping row layout that fills left to right, which the
            // FlexboxLayoutManager.LayoutParams cast in QuestionAdapter.convert depends on.
            val flexboxLayoutManager = FlexboxLayoutManager(this.context)  //创建流式布局
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP     //设置流式布局属性
            flexboxLayoutManager.flexDirection = FlexDirection.ROW //设置主方向和item排列方向
            flexboxLayoutManager.alignItems = AlignItems.STRETCH
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

            layoutManager = flexboxLayoutManager
            adapter = questionAdapter
            // With no item animator, each notifyItemChanged redraws a slot at once, without a
            // change animation.
            itemAnimator = null
            // Nested scrolling is off so the inner list does not take scroll gestures from the
            // outer list.
            isNestedScrollingEnabled = false
            // The data is set after the adapter is attached, and notifyQuestionAdapter later finds
            // entities from this list by getItemPosition.
            questionAdapter.setNewInstance(item.questionBeanList)
        }

        holder.getView<RecyclerView>(R.id.answer_blank_ry).run {
            // Answers use the project's FlowLayoutManager; AnswerAdapter makes no flexbox
            // layout-params cast, so it does not need flexbox.
            layoutManager = FlowLayoutManager()
            adapter = answerAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
            answerAdapter.setNewInstance(item.answerBeanList)
        }
    }

}
