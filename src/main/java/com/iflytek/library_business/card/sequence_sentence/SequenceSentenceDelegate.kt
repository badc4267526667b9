/*
 * Groups the callbacks through which the answer and question adapters report word moves, each
 * carrying a SequenceSentenceTransferEntity.
 */
package com.iflytek.library_business.card.sequence_sentence

class SequenceSentenceDelegate {

    interface WordGoUpListener {
        // 点击上面的文字，让文字下降
        fun onWordGoUp(entity: SequenceSentenceTransferEntity)

        // 去除点击上方文字状态
        fun onUnSelectedWord(entity: SequenceSentenceTransferEntity)
    }

    /**
     * The question adapter sends onBlankFull(true) when the last blank is filled and
     * onBlankFull(false) whenever a blank is cleared.
     */
    interface WordDropDownListener {
        // 点击空白处，文字动态还原
        fun onWordDropDown(entity: SequenceSentenceTransferEntity)

        // 是否满空了
        fun onBlankFull(isFull: Boolean)

        // 词填入空白处后通知
        fun onSelectedWord(entity: SequenceSentenceTransferEntity)
    }
}
