/*
 * Maps main content text, sample answer text, their translations and a CommonResultSpeaker to
 * typed properties through the inherited bind delegate.
 */
package com.iflytek.library_business.widget.result.chip

import android.view.View
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder
import com.iflytek.library_business.widget.CommonResultSpeaker

class NarrationResultMainHolder : KotlinEpoxyHolder() {

    val mainContentText by bind<TextView>(R.id.naMainContent)
    val translationRoot by bind<View>(R.id.translationRoot)
    val mainContentTransText by bind<TextView>(R.id.naMainContentTrans)
    val sampleAnswerMark by bind<View>(R.id.sampleanswerMark)
    val sampleAnswerText by bind<TextView>(R.id.sampleanswerText)
    /**
     * This is a second translation container, bound to translationRoot2 and kept apart from
     * translationRoot above; it is typed as a plain View.
     */
    val translationRoot2 by bind<View>(R.id.translationRoot2)
    val sampleAnswerTransText by bind<TextView>(R.id.sampleanswerTrans)
    val speakerRoot by bind<CommonResultSpeaker>(R.id.busNaResultSpeaker)

}
