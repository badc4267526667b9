/*
 * A closed set of question modules, where each object is Parcelable so it can be passed in a
 * Bundle.
 */
package com.iflytek.elst.library_compose.questionsets.classify

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class QuestionModule : Parcelable {

    @Parcelize
    object Any : QuestionModule()

    @Parcelize
    object Textbook : QuestionModule()

    @Parcelize
    object SkillUp : QuestionModule()

    @Parcelize
    object CefrJ : QuestionModule()

    /**
     * Lets callers match both test modules with a single is Test check.
     */
    sealed class Test : QuestionModule() {
        @Parcelize
        object RWL : Test()

        @Parcelize
        object Speaking : Test()
    }
}
