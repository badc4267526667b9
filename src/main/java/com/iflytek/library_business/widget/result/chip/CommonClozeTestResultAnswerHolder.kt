/*
 * Gives the answer-row model typed access to its row's views, each delegated to
 * KotlinEpoxyHolder's bind with a layout id whose view must match the declared type.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class CommonClozeTestResultAnswerHolder : KotlinEpoxyHolder() {
    val tvIndex by bind<TextView>(R.id.tvIndex)
    val tvExplanation by bind<TextView>(R.id.tvExplanation)
    val tvChooseText by bind<TextView>(R.id.tvChooseText)
    /**
     * Only measured by the answer model to size tvChooseText; its text is never set there.
     */
    val tvChoose by bind<TextView>(R.id.tvChoose)
    val ivChoose by bind<ImageView>(R.id.ivChoose)
    val ivChecked by bind<ImageView>(R.id.ivChecked)
    val llAnswer by bind<LinearLayout>(R.id.llAnswer)
    val tvAnswerText by bind<TextView>(R.id.tvAnswerText)
    val ivAnswer by bind<ImageView>(R.id.ivAnswer)
}
