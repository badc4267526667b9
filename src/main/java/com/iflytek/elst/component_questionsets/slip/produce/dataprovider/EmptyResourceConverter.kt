/*
 * Converter that ignores the config string and returns a new empty question list on every call.
 */
package com.iflytek.elst.component_questionsets.slip.produce.dataprovider

import com.iflytek.elst.component_questionsets.QuestionSetEntity

object EmptyResourceConverter : IQuestionSetsResourceConverter {
    override fun convert(config: String): List<QuestionSetEntity.QuestionEntity> {
        return ArrayList()
    }
}
