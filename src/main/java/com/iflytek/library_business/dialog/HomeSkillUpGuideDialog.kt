/*
 * Guide bubble for the home page's skill-up button, attached to a given view. It draws no shadow
 * and lets touches and clicks pass through to the screen beneath, while outside touches and back
 * presses do not dismiss it. Tapping the bubble's content root clears showMainSkillUpGuide and
 * dismisses it, after which the caller's onDismiss runs.
 */
package com.iflytek.library_business.dialog

import android.content.Context
import android.view.View
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 首页技能提升按钮第一次进入的引导弹窗
 */
class HomeSkillUpGuideDialog(context: Context) : AttachPopupView(context) {
    override fun onCreate() {
        val contentRoot = findViewById<View>(R.id.contentRoot)

        contentRoot.onClick {
            // The preference is cleared only on this tap, so the guide is not marked as seen until
            // the bubble itself is pressed.
            SharedPreferenceStorage.showMainSkillUpGuide = false
            this.dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.bus_layout_home_skill_up_guide_dialog

    override fun getMaxWidth() = -1

    companion object {
        fun show(context: Context, view: View, onDismiss: () -> Unit = {}) {
            XPopup.Builder(context)
                .atView(view)
                .popupPosition(PopupPosition.Top)
                .navigationBarColor(getColorCompat(R.color.base_theme_color))
                .hasShadowBg(false)
                .offsetX(dp2pxInt(0f))
                .isClickThrough(true)
                .isTouchThrough(true)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        onDismiss.invoke()
                    }
                })
                .asCustom(HomeSkillUpGuideDialog(context))
                .show()
        }
    }
}
