/*
 * Holds the shared converter for QuestionAnswer-type local resources, which
 * ObserverQuestionAnswerDetail uses to read progress data by resource code and module.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import com.iflytek.elst.library_compose.questionsets.classify.QuestionType
import com.iflytek.elst.library_compose.questionsets.converter.IResourceConverter
import com.iflytek.elst.library_compose.questionsets.resource.QuestionAnswerResource

val questionAnswerResConverter: IResourceConverter<QuestionAnswerResource.Common> =
    IResourceConverter.from(type = QuestionType.QuestionAnswer)
