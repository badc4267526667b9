/*
 * Actions the question-answer ViewModel accepts; Load carries the params passed to its observer.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams

/**
 * @Description: 行为
 */
sealed class QuestionAnswerResultAction {
    data class Load(val params: ResultParams) : QuestionAnswerResultAction()
}
