/*
 * Holds the single title text view of a list row, bound by layout id.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.TextView

import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class TitleHolder : KotlinEpoxyHolder() {

    val titleText by bind<TextView>(R.id.commonItemTitle)

}
