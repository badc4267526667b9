/*
 * Holds the view references that CommonReadingComprehensionResultAnswerEpoxyHolder fills in, each
 * resolved by resource ID through KotlinEpoxyHolder's bind delegate. Some property names differ
 * from their IDs, so look up the ID when changing the layout.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class CommonReadingComprehensionResultAnswerHolder : KotlinEpoxyHolder() {
    val tvIndex by bind<TextView>(R.id.tvIndex)
    val tvExplanation by bind<TextView>(R.id.tvExplanation)
    val tvQuestion by bind<TextView>(R.id.tvQuestion)
    /**
     * Bound to questionImageIv, not an ID matching the property name.
     */
    val ivQuestion by bind<ImageView>(R.id.questionImageIv)
    val translationRoot by bind<ConstraintLayout>(R.id.translationRoot)
    val tvContentTrans by bind<TextView>(R.id.tvContentTrans)
    val ivContentTrans by bind<ImageView>(R.id.translationImageIv)
    val tvChooseText by bind<TextView>(R.id.tvChooseText)
    val tvChoose by bind<TextView>(R.id.tvChoose)
    /**
     * The answer model only ever hides this view and ivAnswer; it does not bind tvChoose at all.
     */
    val ivChoose by bind<ImageView>(R.id.ivChoose)

    val ivChecked by bind<ImageView>(R.id.ivChecked)

    val llAnswer by bind<ConstraintLayout>(R.id.llAnswer)

    val tvAnswerText by bind<TextView>(R.id.tvAnswerText)

    val ivAnswer by bind<ImageView>(R.id.ivAnswer)
}
