/*
 * Gives typed access, through the inherited bind delegate, to a passage result's score texts,
 * English content, translation text, title and CommonResultSpeaker.
 */
package com.iflytek.library_business.widget.result.chip

import android.view.View
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder
import com.iflytek.library_business.widget.CommonResultSpeaker

class PassageResultMainHolder: KotlinEpoxyHolder() {

    val accuracyText by bind<TextView>(R.id.accuracyText)

    val fluencyText by bind<TextView>(R.id.fluencyText)

    val completionText by bind<TextView>(R.id.completionText)

    val englishContentText by bind<TextView>(R.id.busPaResultEnglishContent)

    val translationContentText by bind<TextView>(R.id.busPaResultTranslationText)

    val speakerRoot by bind<CommonResultSpeaker>(R.id.busPaResultSpeaker)

    val detailScoreTv by bind<TextView>(R.id.busPaResultItemQuestionScore)

    val passageTitle by bind<TextView>(R.id.busPaResultPassageTitle)

    /**
     * Typed as a plain View, so only View members are reachable; the id is translationRoot
     * although the property is named translationLabel.
     */
    val translationLabel by bind<View>(R.id.translationRoot)

}
