/*
 * Holds view references for a reading comprehension result item: its number, title, question,
 * their translations and two content images.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class CommonReadingComprehensionResultHolder : KotlinEpoxyHolder() {
    /**
     * Resolves itemNumTv, whereas the answer holder's tvIndex uses tvIndex.
     */
    val tvIndex by bind<TextView>(R.id.itemNumTv)
    val tvQuestion by bind<TextView>(R.id.tvQuestion)
    val translationRoot by bind<ConstraintLayout>(R.id.translationRoot)
    val ivContent by bind<ImageView>(R.id.ivContent)
    val ivContentTrans by bind<ImageView>(R.id.ivContentTrans)
    /**
     * Bound to tvContentTrans despite the different property name.
     */
    val tvTranslate by bind<TextView>(R.id.tvContentTrans)
    val tvTitle by bind<TextView>(R.id.title)
    val tvTitleTrans by bind<TextView>(R.id.titleTransTv)
}
