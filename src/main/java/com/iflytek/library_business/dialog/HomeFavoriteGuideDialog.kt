/*
 * Centered guide popup for the home page's favorites feature, built and shown through the
 * companion's show. Outside touches, back presses and drag are all turned off, so in the shown
 * code the close button is what dismisses it. Pressing that button records in shared preferences
 * that the guide should no longer appear. The optional onDismiss runs from the popup's dismiss
 * callback.
 */
package com.iflytek.library_business.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 首页收藏引导弹窗
 */
class HomeFavoriteGuideDialog(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        val closeBtn = findViewById<View>(R.id.closeBtn)

        closeBtn.onClick {
            // The flag is written before dismissing, and only from this button.
            SharedPreferenceStorage.showHomeFavoriteGuide = false
            this.dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.bus_layout_home_favorite_guide_dialog

    override fun getMaxWidth() = -1

    companion object {
        fun show(context: Context, onDismiss: () -> Unit = {}) {
            XPopup.Builder(context)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
                .isDestroyOnDismiss(true)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // Runs after super.onDismiss, so the caller's code follows the library's
                        // own dismiss handling.
                        onDismiss.invoke()
                    }
                })
                .asCustom(HomeFavoriteGuideDialog(context))
                .show()
        }
    }
}
