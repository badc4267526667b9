/*
 * Shows a one-time textbook home guide as a centered popup over a dark translucent backdrop.
 * Callers use the companion's show, which configures the popup and attaches a new dialog; creation
 * clears the stored guide flag.
 */
package com.iflytek.component_textbook.normal.home.guide

import android.content.Context
import android.graphics.Color
import android.view.View
import com.iflytek.component_textbook.R
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class TextbookGuideDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.tb_layout_home_guide_dialog
    }

    override fun getMaxWidth(): Int {
        return -1
    }

    /**
     * The flag is cleared when the popup is created, not when it is closed, so a guide left open
     * unread still counts as shown.
     */
    override fun onCreate() {
        // The guide is shown only once
        SharedPreferenceStorage.showTextbookGuide = false
        findViewById<View>(R.id.closeBtn).onClick {
            dismiss()
        }
    }

    companion object {
        fun show(context: Context) {
            // Outside taps and Back are disabled, leaving the close button as the only exit.
            XPopup.Builder(context).hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(TextbookGuideDialog(context))
                .show()
        }
    }


}
