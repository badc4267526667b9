/*
 * Defines how a question code and module become a resource entity, and picks the converter that
 * does this for a given question type.
 */
package com.iflytek.elst.library_compose.questionsets.converter

import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule
import com.iflytek.elst.library_compose.questionsets.classify.QuestionType
import com.iflytek.elst.library_compose.questionsets.resource.AbsResourceEntity

interface IResourceConverter<T : AbsResourceEntity> {
    fun convert(code: String, module: QuestionModule): T

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T : AbsResourceEntity> from(type: QuestionType): IResourceConverter<T> {
            return when (type) {
                QuestionType.Any -> NoneConverter
                QuestionType.Cloze,
                QuestionType.Comprehension,
                QuestionType.Dialog,
                QuestionType.FillingBlank,
                QuestionType.Grammar,
                QuestionType.Narration,
                QuestionType.PassageReading,
                QuestionType.QuickAnswer -> PassageReadingConverter

                QuestionType.Listening -> ListeningConverter
                QuestionType.QuestionAnswer -> QuestionAnswerConverter
            } as IResourceConverter<T>
        }
    }
}
