/*
 * Decorator that DataDecoratorProvider uses for QuestionType.None; it ignores decoratorEntity and
 * returns the given list instance unchanged.
 */
package com.iflytek.elst.component_questionsets.slip.produce.dataprovider

import com.iflytek.elst.component_questionsets.DecoratorEntity
import com.iflytek.elst.component_questionsets.QuestionSetEntity

object NoneDecorator : IQuestionDataDecorator {
    override fun decorate(
        entity: List<QuestionSetEntity.QuestionEntity>,
        decoratorEntity: DecoratorEntity
    ): List<QuestionSetEntity.QuestionEntity> {
        return entity
    }
}
