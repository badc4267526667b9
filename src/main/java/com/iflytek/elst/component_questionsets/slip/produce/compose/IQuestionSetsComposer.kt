/*
 * Turns a question set entity into widgets and serves them to a pager by count and index; null
 * means there is no widget.
 */
package com.iflytek.elst.component_questionsets.slip.produce.compose

import com.iflytek.elst.component_questionsets.QuestionSetEntity
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionWidget

interface IQuestionSetsComposer {
    fun compose(entity: QuestionSetEntity): List<QuestionWidget>

    val fragmentSize: Int

    fun getFragmentByIndex(index: Int): QuestionWidget?
}
