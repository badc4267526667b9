/*
 * Holds the single picture view of a result tips row, bound by layout id.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.ImageView

import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class ResultTipsHolder:KotlinEpoxyHolder() {

    val picIv by bind<ImageView>(R.id.commonResultPic)

}
