/*
 * Factory contract that builds a QuestionWidget from the arguments carried in a Bundle.
 */
package com.iflytek.elst.component_questionsets.slip.questionwidget

import android.os.Bundle

import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionWidget

interface IQuestionProvider {
    fun provide(bundle:Bundle): QuestionWidget
}
