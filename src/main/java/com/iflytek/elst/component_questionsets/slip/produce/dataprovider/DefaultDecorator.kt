/*
 * Decorator that ignores decoratorEntity and returns the incoming list as the same instance, so
 * callers get back exactly what they passed.
 */
package com.iflytek.elst.component_questionsets.slip.produce.dataprovider

import com.iflytek.elst.component_questionsets.DecoratorEntity
import com.iflytek.elst.component_questionsets.QuestionSetEntity

object DefaultDecorator : IQuestionDataDecorator {
    override fun decorate(
        entity: List<QuestionSetEntity.QuestionEntity>,
        decoratorEntity: DecoratorEntity
    ): List<QuestionSetEntity.QuestionEntity> {
        return entity
    }
}
