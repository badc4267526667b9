/*
 * Combines an engine comment, teacher comments and writing samples; totalScore alone has a default
 * of 0.0.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.WritingEngineResultEntity
import com.iflytek.library_business.card.WritingTeacherComment

data class CommonWritingResultEntity(
    var engineComment: WritingEngineResultEntity,
    var teacherComments: List<WritingTeacherComment>,
    var writingSample: List<Sample>,
    override var totalScore: Double = 0.0
) : CommonResultEntityWrapper {
    /**
     * Each sample holds two answer strings, en_answer and jp_answer.
     */
    data class Sample(
        var en_answer: String,
        var jp_answer: String
    )
}
