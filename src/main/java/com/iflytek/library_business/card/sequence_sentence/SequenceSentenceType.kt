/*
 * Defines Int codes for question slot states (0 to 2) and answer states (3 to 4), with no value
 * shared between the two groups.
 */
package com.iflytek.library_business.card.sequence_sentence

class SequenceSentenceType {

    companion object {
        const val QUESTION_TYPE_EMPTY = 0 //问题为空
        const val QUESTION_TYPE_FILLING = 1 //问题为填充物
        const val QUESTION_TYPE_CONTENT = 2 //问题为题干

        const val ANSWER_TYPE_UNSELECTED = 3 //答案为未选择
        const val ANSWER_TYPE_SELECTED = 4 //答案已选择
    }
}
