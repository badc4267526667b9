/*
 * Holds the views of one question result row, each looked up by its layout id through the bind
 * delegate from KotlinEpoxyHolder. An Epoxy model fills the question text, score, title,
 * translation, speaker, explanation and picture through these fields.
 */
package com.iflytek.library_business.widget.result.chip

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder
import com.iflytek.library_business.widget.CommonResultSpeaker

class QAResultQuestionHolder : KotlinEpoxyHolder() {

    val mainContentText by bind<TextView>(R.id.busQaResultQItemEnglishContent)
    val scoreText by bind<TextView>(R.id.busQaResultItemQuestionScore)
    val title by bind<TextView>(R.id.busQaResultItemQuestionTitle)
    val translationRoot by bind<View>(R.id.translationRoot)
    val mainContentTransText by bind<TextView>(R.id.busQaResultQTranslationText)
    val speakerRoot by bind<CommonResultSpeaker>(R.id.busQaResultQItemSpeaker)
    val descTitleTv by bind<TextView>(R.id.busQaResultItemDescTitle)
    val tvExplanation by bind<TextView>(R.id.tvExplanation)
    val contentPictureIv by bind<ImageView>(R.id.contentPictureIv)

}
