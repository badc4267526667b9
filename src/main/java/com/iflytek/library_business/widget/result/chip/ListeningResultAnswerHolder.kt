/*
 * Gathers the text, image and layout views of one answer item into typed read-only properties,
 * each delegated to the inherited bind with a layout id, so code holding this object reads views
 * without its own lookups.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class ListeningResultAnswerHolder : KotlinEpoxyHolder() {

    val tvIndex by bind<TextView>(R.id.tvIndex)

    val tvExplanation by bind<TextView>(R.id.tvExplanation)
    val tvQuestion by bind<TextView>(R.id.tvQuestion)
    /**
     * The property is named translationRoot but is bound to the translationRoot2 id.
     */
    val translationRoot by bind<ConstraintLayout>(R.id.translationRoot2)

    val tvContentTrans by bind<TextView>(R.id.tvContentTrans)

    val tvChooseText by bind<TextView>(R.id.tvChooseText)

    val tvChoose by bind<TextView>(R.id.tvChoose)

    val ivChoose by bind<ImageView>(R.id.ivChoose)

    val ivChecked by bind<ImageView>(R.id.ivChecked)

    val llAnswer by bind<ConstraintLayout>(R.id.llAnswer)

    val tvAnswerText by bind<TextView>(R.id.tvAnswerText)

    val ivAnswer by bind<ImageView>(R.id.ivAnswer)

    val itemPicIv by bind<ImageView>(R.id.itemPic)
}
