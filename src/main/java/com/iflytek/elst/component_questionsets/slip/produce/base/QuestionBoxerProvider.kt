/*
 * Registry of shared boxers keyed by question type; get falls back to the None boxer for
 * unregistered types.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

import com.iflytek.elst.component_questionsets.QuestionType

object QuestionBoxerProvider {

    val none = QuestionBoxer(QuestionType.None)

    /**
     * Declared before textPassageSu so the map exists when that initializer registers into it.
     */
    private val boxerMap = mutableMapOf<QuestionType,QuestionBoxer>()


    //测试朗读
    val textPassageSu = ofTextPassage  (QuestionType.Su_passage)
    private fun ofTextPassage  (type: QuestionType)  =     QuestionBoxer( type, QuestionConfig(QuestionCategory.Evaluate))
            .also { boxerMap[type] = it }

    fun get(type: QuestionType): QuestionBoxer {
        return boxerMap[type]?:none
    }


}
