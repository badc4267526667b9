/*
 * Binds three views for an answer item: content text, its translation text and a
 * CommonResultSpeaker, each looked up by layout id through the inherited bind delegate.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder
import com.iflytek.library_business.widget.CommonResultSpeaker

class QAResultAnswerHolder: KotlinEpoxyHolder() {

    val mainContentText by bind<TextView>(R.id.busQaResultItemAEnglishContent)

    val mainContentTransText by bind<TextView>(R.id.busQaResultItemATranslationText)

    val speakerRoot by bind<CommonResultSpeaker>(R.id.busQaResultQItemSpeaker)
}
