/*
 * Shows a centered popup with a fixed layout, and both its close icon and its confirm button do
 * nothing but dismiss it.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.content.Context
import android.view.View
import com.iflytek.component_skillup.R
import com.iflytek.library_base.exts.onClick
import com.lxj.xpopup.core.CenterPopupView

/**
 *    desc   : 文稿不可识别
 */
class SuFreeReadingErrorTipPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.su_dialog_free_reading_error_tip
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.closeIv).onClick {
            dismiss()
        }

        findViewById<View>(R.id.confirmBtn).onClick {
            dismiss()
        }
    }
}
