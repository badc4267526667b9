/*
 * A closed set of question kinds, where Any is the default argument of
 * QuestionEndpoint.getPractice.
 */
package com.iflytek.elst.library_compose.questionsets.classify

/**
 * Unlike QuestionModule, these objects are not Parcelable.
 */
sealed class QuestionType {

    object Any : QuestionType()

    object QuestionAnswer : QuestionType()

    object QuickAnswer : QuestionType()

    object Cloze : QuestionType()

    object Narration : QuestionType()

    object Dialog : QuestionType()

    object PassageReading : QuestionType()

    object Listening : QuestionType()

    object Comprehension : QuestionType()

    object FillingBlank : QuestionType()

    object Grammar : QuestionType()
}
