/*
 * Holds ready-made IQuestionProvider instances that turn a Bundle into a concrete QuestionWidget.
 */
package com.iflytek.elst.component_questionsets.slip.questionwidget

import android.os.Bundle

import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionWidget

object QuestionWidgetProvider {
    /**
     * Ignores the bundle and always returns the one shared NoneWidget; as a var, it can be
     * replaced at runtime.
     */
    var none: IQuestionProvider = object : IQuestionProvider {
        override fun provide(bundle: Bundle): QuestionWidget = NoneWidget
    }


    val textPassageWidget: IQuestionProvider = object : IQuestionProvider {
        // Builds a new TextPassageWidget on each call, with the bundle as its arguments.
        override fun provide(bundle: Bundle): QuestionWidget = TextPassageWidget.newInstance(bundle)
    }


}
