/*
 * Holds the two views a new-word row binds, found by id: the word text view and the speaker
 * GifImageView.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder
import pl.droidsonroids.gif.GifImageView

class CommonResultErrorWordsHolder : KotlinEpoxyHolder() {
    val wordTv by bind<TextView>(R.id.errorWordsContent)
    val speakerIv by bind<GifImageView>(R.id.errorWordsPlayBtn)
}
