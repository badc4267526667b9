/*
 * Maps each question type to a composer through an exhaustive when, so a new QuestionType value
 * won't compile until it is mapped here. None goes to none and every other type to default. Both
 * compose a new empty list, report fragmentSize 0 and return null for any index, so a pager fed by
 * either shows no pages.
 */
package com.iflytek.elst.component_questionsets.slip.produce.compose

import com.iflytek.elst.component_questionsets.QuestionSetEntity
import com.iflytek.elst.component_questionsets.QuestionType
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionWidget

object QuestionSetsComposerProvider {
    /**
     * Example: Su_dialog returns the shared default object, the same instance on every call.
     */
    fun get(questionType: QuestionType): IQuestionSetsComposer {
        return when (questionType) {
            QuestionType.None -> none
            QuestionType.Su_narration -> default
            QuestionType.Su_dialog -> default
            QuestionType.Su_passage -> default
            QuestionType.Su_listening -> default
            QuestionType.Su_grammar -> default
            QuestionType.Su_complete_blanks -> default
            QuestionType.Su_speaking -> default
            QuestionType.Su_quick_answer -> default
        }
    }

    val none = object : IQuestionSetsComposer {
        override fun compose(entity: QuestionSetEntity): List<QuestionWidget> {
            return ArrayList()
        }

        override val fragmentSize: Int
            get() = 0

        override fun getFragmentByIndex(index: Int): QuestionWidget? {
            return null
        }
    }

    val default = object : IQuestionSetsComposer {
        override fun compose(entity: QuestionSetEntity): List<QuestionWidget> {
            return ArrayList()
        }

        override val fragmentSize: Int
            get() = 0

        override fun getFragmentByIndex(index: Int): QuestionWidget? {
            return null
        }
    }
}
