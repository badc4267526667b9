/*
 * Header row model for the new-word list, with no attributes and no bind override, so its layout
 * shows as inflated.
 */
package com.iflytek.library_business.widget.result.chip

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R

@EpoxyModelClass(layout = R.layout.bus_item_common_result_error_words_header)
abstract class CommonResultErrorWordsHeaderEpoxyHolder :
    EpoxyModelWithHolder<CommonResultErrorWordsHeaderHolder>() {

}
