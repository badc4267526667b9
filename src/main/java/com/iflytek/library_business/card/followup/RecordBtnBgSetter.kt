/*
 * Callable that resets the given record button to its default background drawable each time it is
 * invoked.
 */
package com.iflytek.library_business.card.followup

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusMultiButton
import com.iflytek.library_business.R

internal class RecordBtnBgSetter(private val button: StatusMultiButton) : () -> Unit {
    override fun invoke() {
        button.setRecordBtnBg(R.drawable.bus_bg_btn_record_default)
    }
}
