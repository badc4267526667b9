/*
 * View holder for the header row; it binds no views.
 */
package com.iflytek.library_business.widget.result.chip

import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class CommonResultErrorWordsHeaderHolder : KotlinEpoxyHolder() {
}
