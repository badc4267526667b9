/*
 * Holds the views of the review result subtitle row, bound by id: title and score text, the arrow
 * image and the ConstraintLayout that the model makes clickable.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class EikenReviewResultSubtitleHolder : KotlinEpoxyHolder(){
    val tvTitle by bind<TextView>(R.id.tvTitle)
    val tvScore by bind<TextView>(R.id.score)
    val ivArray by bind<ImageView>(R.id.ivArray)
    val conTitle by bind<ConstraintLayout>(R.id.conTitle)
}
