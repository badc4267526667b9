/*
 * Renders the selectable words of a sentence-ordering exercise, each with its prefix label, and
 * turns taps into calls on a WordGoUpListener. Item type 3 is a word still available, drawn with
 * the default background. Type 4 is a word already placed, and its otherPos holds the index of the
 * blank it fills. The listener is told first. This row then changes right away when a placed word
 * is tapped, or later through notifySelectedWord and notifyWordDropDown. No tap does anything
 * while the fragment's isCanClick is false.
 */
package com.iflytek.library_business.card.sequence_sentence

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R

class SequenceSentenceAnswerAdapter(
    private val mContext: AbsCommonSequenceSentenceFragment,
    private var mGoUpListener: SequenceSentenceDelegate.WordGoUpListener
) : BaseQuickAdapter<SequenceSentenceAnswerTypeEntity, BaseViewHolder>(R.layout.bus_item_csa_content) {

    override fun convert(holder: BaseViewHolder, item: SequenceSentenceAnswerTypeEntity) {
        initSerialTv(holder, item)
        initContentByType(holder, item)
        initClickAction(holder, item)
    }

    private fun initSerialTv(helper: BaseViewHolder, item: SequenceSentenceAnswerTypeEntity) {
        helper.setText(R.id.item_serial_tv, item.prefix)
    }

    private fun initContentByType(helper: BaseViewHolder, item: SequenceSentenceAnswerTypeEntity) {
        // Types other than 3 and 4 leave the text view as the recycled holder last drew it.
        when (item.type) {
            3 -> {
                unselectedTextStyle(helper, item)
            }
            4 -> {
                selectedTextStyle(helper, item)
            }
        }
    }

    private fun unselectedTextStyle(helper: BaseViewHolder, item: SequenceSentenceAnswerTypeEntity) {
        val mTv = helper.getView<TextView>(R.id.item_content_tv)
        mTv.text = item.content
        mTv.setBackgroundResource(R.drawable.bus_item_answer_default)
    }

    private fun selectedTextStyle(helper: BaseViewHolder, item: SequenceSentenceAnswerTypeEntity) {
        val mTv = helper.getView<TextView>(R.id.item_content_tv)
        mTv.text = item.content
        mTv.setBackgroundResource(R.drawable.bus_item_answer_on)
    }

    private fun initClickAction(helper: BaseViewHolder, item: SequenceSentenceAnswerTypeEntity) {
        helper.getView<TextView>(R.id.item_content_tv).setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it gives the
            // row's current place.
            goUpWordClickInternal(helper.adapterPosition, item)
        }
    }

    private fun goUpWordClickInternal(adapterPosition: Int, item: SequenceSentenceAnswerTypeEntity) {
        val type = item.type
        if (!mContext.isCanClick) return
        // 如果是上方的单词被点击了
        if (type == 4) {
            // A placed word reports its blank index through otherPos so the question side can
            // clear that blank. This row is then reset to type 3 with otherPos -1.
            mGoUpListener.onUnSelectedWord(SequenceSentenceTransferEntity(adapterPosition, item.prefix, item.otherPos))
            // 将旧的实体进行置空
            coverOldEntity(adapterPosition, 3, -1)
        } else {
            // An available word goes up with -1 as the blank index, because the question side
            // picks the blank and reports it back through notifySelectedWord.
            mGoUpListener.onWordGoUp(SequenceSentenceTransferEntity(adapterPosition, item.prefix, -1))
        }
    }

    /**
     * Changes the item in place and redraws only that row, so pos must be a valid index into the
     * adapter's data.
     */
    private fun coverOldEntity(pos: Int, newType: Int, otherPos: Int) {
        getItem(pos).type = newType
        getItem(pos).otherPos = otherPos
        notifyItemChanged(pos)
    }

    fun notifyWordDropDown(entity: SequenceSentenceTransferEntity) {
        coverOldEntity(entity.position, 3, -1)
    }

    fun notifySelectedWord(entity: SequenceSentenceTransferEntity) {
        coverOldEntity(entity.position, 4, entity.otherPos)
    }

}
