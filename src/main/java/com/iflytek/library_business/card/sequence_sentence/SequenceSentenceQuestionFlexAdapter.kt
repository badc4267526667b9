/*
 * Lays out a sentence as a flow of original words and blanks and fills the first empty blank when
 * a word comes up. It empties a blank when that blank is tapped, and it checks the finished
 * sentence. mBlankContentList is indexed like the adapter rows and keeps the transfer entity of
 * the word in each filled blank, or a (-1, "", -1) placeholder once the blank is cleared. Each
 * fill or clear is reported through the WordDropDownListener.
 */
package com.iflytek.library_business.card.sequence_sentence

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.getTextWidth
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.toast

// 题目类型：0 空白，1 已填词，2 原始文字
class SequenceSentenceQuestionFlexAdapter(
    private val mContext: AbsCommonSequenceSentenceFragment,
    private var mDropDownListener: SequenceSentenceDelegate.WordDropDownListener,
    private var mBlankContentList: MutableList<SequenceSentenceTransferEntity>
) : BaseQuickAdapter<SequenceSentenceQuestionTypeEntity, BaseViewHolder>(R.layout.bus_common_item_question) {

    override fun convert(holder: BaseViewHolder, item: SequenceSentenceQuestionTypeEntity) {
        initContentByType(holder, item)
        initClickAction(holder, item)
    }

    private fun initClickAction(helper: BaseViewHolder, item: SequenceSentenceQuestionTypeEntity) {
        helper.getView<TextView>(R.id.item_question_tv).setOnClickListener {
            val type = item.type
            // Only filled blanks (type 1) react to taps.
            if (type == 2 ||
                type == 0
            ) return@setOnClickListener
            if (!mContext.isCanClick) return@setOnClickListener
            coverOldEntity(helper.adapterPosition)
            // 通知上部分的单词恢复正常状态
            mDropDownListener.onWordDropDown(mBlankContentList[helper.adapterPosition])
            mBlankContentList[helper.adapterPosition] =
                SequenceSentenceTransferEntity(-1, "", -1)
        }
    }

    private fun coverOldEntity(adapterPosition: Int) {
        getItem(adapterPosition).content = ""
        getItem(adapterPosition).type = 0
        notifyItemChanged(adapterPosition)
        mDropDownListener.onBlankFull(false)
    }

    private fun initContentByType(helper: BaseViewHolder, item: SequenceSentenceQuestionTypeEntity) {
        when (item.type) {
            0 -> {
                setEmptyContentStyle(helper.getView<TextView>(R.id.item_question_tv))
            }
            1 -> {
                setFillingContentStyle(helper.getView<TextView>(R.id.item_question_tv), item)
            }
            2 -> {
                setInitialContentStyle(helper.getView<TextView>(R.id.item_question_tv), item)
            }
        }
    }

    private fun setInitialContentStyle(view: TextView, item: SequenceSentenceQuestionTypeEntity) {
        view.text = item.content
        view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        view.setBackgroundResource(0)
    }

    private fun setEmptyContentStyle(view: TextView) {
        view.layoutParams.width = dp2pxInt(60f)
        view.setBackgroundResource(R.drawable.bus_bg_textview)
        view.text = ""
    }

    private fun setFillingContentStyle(view: TextView, item: SequenceSentenceQuestionTypeEntity) {
        val mContent = item.content
        view.text = mContent
        val params = view.layoutParams
        view.setBackgroundResource(R.drawable.bus_bg_textview)
        // Text is measured at a 32dp size plus horizontal padding. A word narrower than the 60dp
        // empty blank keeps the 60dp width, so filling never shrinks the slot, while wider words
        // wrap their content.
        val textWidth = getTextWidth(mContent, dp2px(32f)) + view.paddingLeft + view.paddingRight
        val mBlankWidth = dp2pxInt(60f)
        if (textWidth < mBlankWidth) {
            params.width = mBlankWidth
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun notifyWordGoUp(entity: SequenceSentenceTransferEntity) {
        fillingAnswerAction(entity)
    }

    private fun fillingAnswerAction(transferData: SequenceSentenceTransferEntity) {
        try {
            // Blanks are filled left to right, so the first type 0 row is used. Its own position
            // field serves as the row index, which means each item's position must equal its index
            // in data.
            val filter = data.filter { it.type == 0 }
            if (filter.isNotEmpty()) {
                filter[0].type = 1
                filter[0].content = transferData.content
                val blankIndex = filter[0].position
                data[blankIndex] = filter[0]
                notifyItemChanged(blankIndex)
                // Recording the chosen blank in otherPos lets a later tap on the answer word find
                // and clear this blank.
                transferData.otherPos = blankIndex
                mBlankContentList[blankIndex] = transferData
                mDropDownListener.onSelectedWord(mBlankContentList[blankIndex])
                // If this was the only blank left, the sentence is now complete.
                if (filter.size == 1) mDropDownListener.onBlankFull(true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * entity.otherPos is the blank index recorded when the word was filled in.
     */
    fun onUnSelectedWord(entity: SequenceSentenceTransferEntity) {
        coverOldEntity(entity.otherPos)
        mBlankContentList[entity.otherPos] = SequenceSentenceTransferEntity(-1, "", -1)
    }

    fun checkFillBlankCorrectness(correctAnswer: String) {
        showLoading()
        var answer = correctAnswer.replace(" ", "")
        answer = answer.replace(".", "")
        var currentAnswer = ""
        data.forEach {
            currentAnswer += it.content + " "
        }
        var inputAnswer = currentAnswer.trim().replace(" ", "")
        inputAnswer = inputAnswer.replace(".", "")
        // Empty blanks add no characters, so a length mismatch is treated as an unfinished answer.
        // Loading is hidden, the button is reset, taps are re-enabled and nothing is uploaded.
        if (inputAnswer.length != answer.length) {
            dismissLoading()
            toast(R.string.bus_please_enter_ur_answer)
            mContext.resetBtnType()
            mContext.isCanClick = true
            return
        }
        // The uploaded text keeps its space separators, including a trailing one, and the loading
        // indicator stays shown on this path.
        submitResult(currentAnswer, answer.equals(inputAnswer, true))
    }

    private fun submitResult(currentAnswer: String, correct: Boolean) {
        mContext.uploadCurrentResult(currentAnswer, correct)
    }

    private fun showLoading() {
        mContext.showPb()
    }

    private fun dismissLoading() {
        mContext.hidePb()
    }

}
