/*
 * Holds the views of one result row, each bound by layout id. These are the index, the content
 * with its play icon, the translation text inside its own container, and the chosen text with a
 * check mark.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class WordSpellResultHolder : KotlinEpoxyHolder() {

    val tvIndex: TextView by bind(R.id.tvIndex)

    val tvContent: TextView by bind(R.id.tvContent)
    val ivContentPlay: ImageView by bind(R.id.ivContentPlay)

    val tvTranslate: TextView by bind(R.id.tvContentTrans)
    val translationRoot: ConstraintLayout by bind(R.id.translationRoot2)

    val tvChoose : TextView by bind(R.id.tvChooseText)
    val ivChecked : ImageView by bind(R.id.ivChecked)

}
