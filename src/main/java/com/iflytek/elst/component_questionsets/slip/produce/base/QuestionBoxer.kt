/*
 * Bundles a question type with its config and resolves the converter, decorator and composer for
 * that type through their providers. The three are getters, not stored values, so each access
 * looks up the provider again with the current type. Changing type afterwards switches every
 * strategy at once.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

import com.iflytek.elst.component_questionsets.QuestionType
import com.iflytek.elst.component_questionsets.slip.produce.compose.IQuestionSetsComposer
import com.iflytek.elst.component_questionsets.slip.produce.compose.QuestionSetsComposerProvider
import com.iflytek.elst.component_questionsets.slip.produce.dataprovider.DataDecoratorProvider
import com.iflytek.elst.component_questionsets.slip.produce.dataprovider.IQuestionDataDecorator
import com.iflytek.elst.component_questionsets.slip.produce.dataprovider.IQuestionSetsResourceConverter
import com.iflytek.elst.component_questionsets.slip.produce.dataprovider.ResourceConverterProvider

class QuestionBoxer(
    var type: QuestionType = QuestionType.None,
    var config: QuestionConfig = QuestionConfig()
) {
    val converter: IQuestionSetsResourceConverter get() = ResourceConverterProvider.get(type)
    val decorator: IQuestionDataDecorator get() = DataDecoratorProvider.get(type)
    val composer: IQuestionSetsComposer get() = QuestionSetsComposerProvider.get(type)
}
