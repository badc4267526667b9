/*
 * Binds main content text, a translation container typed as a plain View, the translation text and
 * a CommonResultSpeaker through the inherited bind delegate, one property per layout id.
 */
package com.iflytek.library_business.widget.result.chip

import android.view.View
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder
import com.iflytek.library_business.widget.CommonResultSpeaker

class QAResultMainHolder: KotlinEpoxyHolder(){

    val mainContentText by bind<TextView>(R.id.busQaResultItemOriginContentText)

    val mainContentTransRoot by bind<View>(R.id.translationRoot)

    val mainContentTransText by bind<TextView>(R.id.busQaResultItemTranslationText)

    val speakerRoot by bind<CommonResultSpeaker>(R.id.busQaResultItemOriginContentSpeaker)

}
