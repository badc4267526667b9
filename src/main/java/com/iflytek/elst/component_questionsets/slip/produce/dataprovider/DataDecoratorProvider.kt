/*
 * Chooses a data decorator per question type through an exhaustive when. None yields NoneDecorator
 * through none, and every other type yields DefaultDecorator. Both return the given list
 * unchanged, so decoration has no effect for any type.
 */
package com.iflytek.elst.component_questionsets.slip.produce.dataprovider

import com.iflytek.elst.component_questionsets.QuestionType

object DataDecoratorProvider {
    fun get(questionType: QuestionType): IQuestionDataDecorator {
        return when (questionType) {
            QuestionType.None -> none
            QuestionType.Su_narration -> DefaultDecorator
            QuestionType.Su_dialog -> DefaultDecorator
            QuestionType.Su_passage -> DefaultDecorator
            QuestionType.Su_listening -> DefaultDecorator
            QuestionType.Su_grammar -> DefaultDecorator
            QuestionType.Su_complete_blanks -> DefaultDecorator
            QuestionType.Su_speaking -> DefaultDecorator
            QuestionType.Su_quick_answer -> DefaultDecorator
        }
    }

    val none = NoneDecorator
}
