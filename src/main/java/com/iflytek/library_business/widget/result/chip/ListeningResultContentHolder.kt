/*
 * Exposes a content item's views as typed properties resolved through the inherited bind delegate:
 * index, text, extra info, play icon, picture and translation block.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class ListeningResultContentHolder : KotlinEpoxyHolder() {

    val tvIndex by bind<TextView>(R.id.tvIndex)

    val tvContent by bind<TextView>(R.id.tvContent)

    val tvExtraInfo by bind<TextView>(R.id.tvExtraInfo)

    val ivContentPlay by bind<ImageView>(R.id.ivContentPlay)

    val picture by bind<ImageView>(R.id.pictureIv)

    /**
     * Bound to the tvContentTrans id under a different property name.
     */
    val tvTranslate by bind<TextView>(R.id.tvContentTrans)

    val translationRoot by bind<ConstraintLayout>(R.id.translationRoot2)
}
