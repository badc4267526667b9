/*
 * Takes a list of question entities plus a DecoratorEntity and returns the list to use in their
 * place.
 */
package com.iflytek.elst.component_questionsets.slip.produce.dataprovider

import com.iflytek.elst.component_questionsets.DecoratorEntity
import com.iflytek.elst.component_questionsets.QuestionSetEntity

interface IQuestionDataDecorator {
    fun decorate(
        entity: List<QuestionSetEntity.QuestionEntity>,
        decoratorEntity: DecoratorEntity
    ): List<QuestionSetEntity.QuestionEntity>
}
