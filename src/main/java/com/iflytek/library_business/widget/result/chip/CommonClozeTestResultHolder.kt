/*
 * Gives the question-row model typed access to its views by layout id; tvIndex maps to item_num_tv
 * and translationRoot to translationRoot2.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class CommonClozeTestResultHolder : KotlinEpoxyHolder() {
    val tvIndex by bind<TextView>(R.id.item_num_tv)
    val tvQuestion by bind<TextView>(R.id.tvQuestion)
    val translationRoot by bind<ConstraintLayout>(R.id.translationRoot2)
    val tvTranslate by bind<TextView>(R.id.tvContentTrans)
    val tvTitle by bind<TextView>(R.id.title)
}
