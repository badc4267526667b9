/*
 * Holds the view references for one grammar-selection result row, and each property looks up its
 * view by layout id through the bind delegate from KotlinEpoxyHolder.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class GrammarSelectResultViewHolder : KotlinEpoxyHolder() {
    /**
     * Property names often differ from the layout ids they bind, such as itemNumTv or
     * titleContentTv, so match properties to the layout by id, not by name.
     */
    val tvQuestionIndex by bind<TextView>(R.id.itemNumTv)
    val tvExplanation by bind<TextView>(R.id.tvExplanation)
    val tvContent by bind<TextView>(R.id.titleContentTv)
    val tvCorrectText by bind<TextView>(R.id.correctAnswerTitle)
    val tvAnswer by bind<TextView>(R.id.userAnswerTv)
    val tvCorrectAnswer by bind<TextView>(R.id.correctAnswerText)
    val tvTranslate by bind<TextView>(R.id.tvContentTrans)
    val consTranslate by bind<ConstraintLayout>(R.id.translationRoot2)
    val itemPivIv by bind<ImageView>(R.id.itemPicIv)
}
