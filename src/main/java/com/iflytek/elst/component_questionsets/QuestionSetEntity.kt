/*
 * Describes a question set by its type, a QuestionBoxer, an optional list of per-question entries
 * and a private validity flag that starts false.
 */
package com.iflytek.elst.component_questionsets

import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionBoxer

data class QuestionSetEntity (
    var type: QuestionType = QuestionType.None,
    var boxer : QuestionBoxer,
    var questionEntities :List<QuestionEntity>? = null,
    private var valid :Boolean = false
){

    /**
     * The flag can only be read through isValid() and only raised through valid(); nothing in this
     * class lowers it again.
     */
    fun isValid() = valid

    fun valid(){
        valid = true
    }

    data class QuestionEntity(
        var type: QuestionType = QuestionType.None
    )
}
