/*
 * Picks a resource converter per question type through an exhaustive when. Every type, None
 * included, maps to EmptyResourceConverter, so any config converts to an empty list.
 */
package com.iflytek.elst.component_questionsets.slip.produce.dataprovider

import com.iflytek.elst.component_questionsets.QuestionType

object ResourceConverterProvider {

    fun get(questionType: QuestionType): IQuestionSetsResourceConverter {
        return when (questionType) {
            QuestionType.None -> EmptyResourceConverter
            QuestionType.Su_narration -> EmptyResourceConverter
            QuestionType.Su_dialog -> EmptyResourceConverter
            QuestionType.Su_passage -> EmptyResourceConverter
            QuestionType.Su_listening -> EmptyResourceConverter
            QuestionType.Su_grammar -> EmptyResourceConverter
            QuestionType.Su_complete_blanks -> EmptyResourceConverter
            QuestionType.Su_speaking -> EmptyResourceConverter
            QuestionType.Su_quick_answer -> EmptyResourceConverter
        }
    }

    /**
     * This is the same object that every branch of get returns, so default and get for any type
     * are one instance.
     */
    val default = EmptyResourceConverter
}
