/*
 * Binds each sentence-ordering question as a card with a title area, a wrapping flex list of stem
 * words and a vertical list of answer entries. Each bind builds new stem and answer adapters,
 * stores them by item position, and passes this adapter to them as listener. Word moves reported
 * back are relayed to the opposite list of the question at the fragment's current index.
 */
package com.iflytek.library_business.card.sequence_sentence

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.iflytek.library_business.R

/**
 * Binding an item keeps its stem and answer adapters under the item's position, replacing those of
 * an earlier bind. Callbacks choose among them by mContext.mCurrentIndex, and this adapter serves
 * as listener for both.
 */
class CommonSequenceSentenceAdapter(private val mContext:AbsCommonSequenceSentenceFragment):BaseQuickAdapter<CommonSequenceSentenceEntity,BaseViewHolder>(R.layout.bus_adapter_sequence_sentence),
    SequenceSentenceDelegate.WordDropDownListener,SequenceSentenceDelegate.WordGoUpListener {

    /**
     * Keyed by item position, and callbacks read it at mContext.mCurrentIndex.
     */
    var mQuestionFlexAdapterList: MutableMap<Int, SequenceSentenceQuestionFlexAdapter> = HashMap()

    /**
     * Answer-side counterpart of the stem map, filled in initAnswerBlankFlex; onWordDropDown and
     * onSelectedWord read the current question's entry here.
     */
    private var mAnswerFlexAdapterList: MutableMap<Int, SequenceSentenceAnswerAdapter> = HashMap()

    override fun convert(holder: BaseViewHolder, item: CommonSequenceSentenceEntity) {
        initTitle(holder,item)
        initQuestionBlankFlex(holder, item)
        initAnswerBlankFlex(holder,item)
    }

    private fun initTitle(holder: BaseViewHolder,item: CommonSequenceSentenceEntity){
        holder.setText(R.id.item_fb_title_tv,item.questionDescription)
        holder.getView<TextView>(R.id.item_fb_title_tv).textSize = 13f
        holder.setText(R.id.item_num_tv,"No." + item.index)
        // The translation row is gone when screenTextJp is null or blank, and its text is set only
        // otherwise, so a blank translation leaves earlier text in the hidden view.
        holder.setGone(R.id.translatorTv,item.screenTextJp.isNullOrBlank())
        if (!item.screenTextJp.isNullOrBlank()){
            holder.setText(R.id.translatorTv,item.screenTextJp)
        }
    }
    /**初始化补空部分*/
    private fun initQuestionBlankFlex(holder: BaseViewHolder,item: CommonSequenceSentenceEntity) {
        // A new manager is made on every bind: rows wrap so stem words flow onto further lines,
        // and items stretch to the tallest in each line.
        val mFlexboxLayoutManager = FlexboxLayoutManager(context)
        mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP
        mFlexboxLayoutManager.flexDirection = FlexDirection.ROW
        mFlexboxLayoutManager.alignItems = AlignItems.STRETCH

        val entityList = item.questionTypeEntities // 题干转换List
        // The stem adapter gets one placeholder transfer entry per stem entry from createList, and
        // the stem entries themselves through setNewInstance below.
        val mAdapter = SequenceSentenceQuestionFlexAdapter(mContext, this,createList(entityList))
        holder.getView<RecyclerView>(R.id.question_blank_ry).adapter = mAdapter
        holder.getView<RecyclerView>(R.id.question_blank_ry).layoutManager = mFlexboxLayoutManager
        mQuestionFlexAdapterList[getItemPosition(item)] = mAdapter
        mAdapter.setNewInstance(entityList)
    }
    /**初始化补空部分*/
    private fun initAnswerBlankFlex(holder: BaseViewHolder,item: CommonSequenceSentenceEntity) {
        val entityList = item.answerTypeEntities
        val answerBlankAdapter = SequenceSentenceAnswerAdapter(mContext, this)
        val recyclerView = holder.getView<RecyclerView>(R.id.answer_blank_ry)
        // Nested scrolling is off so the inner list does not scroll on its own, and fixed size
        // lets RecyclerView skip re-measuring when its contents change.
        recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = answerBlankAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
        answerBlankAdapter.setNewInstance(entityList)
        mAnswerFlexAdapterList[getItemPosition(item)] = answerBlankAdapter
    }

    /**
     * Only the count of stem entries matters: three entries give three
     * SequenceSentenceTransferEntity(-1, "", -1) placeholders, and an empty list gives an empty
     * list.
     */
    private fun createList(entity: List<SequenceSentenceQuestionTypeEntity>): MutableList<SequenceSentenceTransferEntity> {
        val mTransferList = mutableListOf<SequenceSentenceTransferEntity>()
        for (index in entity.indices) {
            mTransferList.add(SequenceSentenceTransferEntity(-1, "", -1))
        }
        return mTransferList
    }

    private fun getCurrentIndex(): Int {
        return mContext.mCurrentIndex
    }

    /**
     * The fragment's processing check runs first; with an empty map, or no adapter stored at the
     * current index, the drop does nothing.
     */
    override fun onWordDropDown(entity: SequenceSentenceTransferEntity) {
        mContext.checkIfInProcessing()
        val index = getCurrentIndex()
        if (mAnswerFlexAdapterList.size > 0) {
            // A word dropped from the stem goes to the current question's answer adapter.
            mAnswerFlexAdapterList[index]?.notifyWordDropDown(entity)
        }
    }

    override fun onBlankFull(isFull: Boolean) {
        getCurrentIndex()
    }

    /**
     * Unlike drop and go-up, selection skips checkIfInProcessing and goes straight to the current
     * answer adapter.
     */
    override fun onSelectedWord(entity: SequenceSentenceTransferEntity) {
        val index = getCurrentIndex()
        if (mAnswerFlexAdapterList.size > 0) {
            mAnswerFlexAdapterList[index]?.notifySelectedWord(entity)
        }
    }

    /**
     * A word sent back up from the answer side returns to the current question's stem adapter.
     */
    override fun onWordGoUp(entity: SequenceSentenceTransferEntity) {
        mContext.checkIfInProcessing()
        val index = getCurrentIndex()
        if (mQuestionFlexAdapterList.size > 0) {
            mQuestionFlexAdapterList[index]?.notifyWordGoUp(entity)
        }
    }

    /**
     * Deselection calls the stem adapter's onUnSelectedWord; a missing adapter makes it a no-op.
     */
    override fun onUnSelectedWord(entity: SequenceSentenceTransferEntity) {
        val index = getCurrentIndex()
        if (mQuestionFlexAdapterList.size > 0) {
            mQuestionFlexAdapterList[index]?.onUnSelectedWord(entity)
        }
    }
}
