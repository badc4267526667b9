/*
 * Centered guide popup on the home page that points to the textbook. onCreate clears the
 * showHomeTextbookGuide preference as soon as the popup is created, so the guide counts as seen
 * even if the user closes it without choosing. The textbook button dismisses the popup and then
 * runs the caller's action, while the close button only dismisses. Outside touches and back
 * presses do not close it.
 */
package com.iflytek.library_business.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 首页教材引导弹窗
 */
class HomeGuideDialog(context: Context, private val action: () -> Unit) : CenterPopupView(context) {
    override fun onCreate() {
        // Written on creation rather than on a button press, unlike the favorite and skill-up
        // guides, which clear their flags only when tapped.
        SharedPreferenceStorage.showHomeTextbookGuide = false

        val closeBtn = findViewById<TextView>(R.id.closeBtn)
        val bookBtn = findViewById<TextView>(R.id.goTextBookBtn)

        closeBtn.onClick {
            this.dismiss()
        }
        bookBtn.onClick {
            // Dismiss comes first and then the action, so the popup is already closing when the
            // action runs.
            this.dismiss()
            action.invoke()
        }
    }

    override fun getImplLayoutId() = R.layout.bus_layout_home_guide_dialog

    override fun getMaxWidth() = -1

    companion object {
        fun show(context: Context, action: () -> Unit) {
            XPopup.Builder(context)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(HomeGuideDialog(context, action))
                .show()
        }
    }
}
