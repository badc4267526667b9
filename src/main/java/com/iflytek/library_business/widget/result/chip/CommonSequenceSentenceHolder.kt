/*
 * Holds the views of one sequence-sentence result row, each looked up by id through bind, so the
 * model can set their text, drawables and visibility.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class CommonSequenceSentenceHolder : KotlinEpoxyHolder() {
    val tvIndex by bind<TextView>(R.id.tvIndex)
    val tvUserAnswer by bind<TextView>(R.id.fb_item_user_answer_tv)
    val tvCorrectAnswer by bind<TextView>(R.id.fb_item_correct_answer_tv)
    val tvCorrectAnswerItem by bind<TextView>(R.id.fb_item_correct_tv)
    val tvTranslate by bind<TextView>(R.id.tvContentTrans)
    /**
     * Container that the model shows or hides together with tvTranslate.
     */
    val translationRoot by bind<ConstraintLayout>(R.id.translationRoot2)
    val tvContent by bind<TextView>(R.id.tvContent)
}
