/*
 * Turns a config string into a list of question entities.
 */
package com.iflytek.elst.component_questionsets.slip.produce.dataprovider

import com.iflytek.elst.component_questionsets.QuestionSetEntity

interface IQuestionSetsResourceConverter {
    fun convert(config: String): List<QuestionSetEntity.QuestionEntity>
}
