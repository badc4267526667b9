/*
 * Centered XPopup dialog that shows the name and unlock description of a collection item that is
 * still locked. showUnlockDialog builds a new instance for each call and shows it over a shadowed
 * background. Because the popup is destroyed on dismiss, it cannot be reused.
 */
package com.iflytek.component_main.usersetting.usercard.collection

import android.content.Context
import android.widget.TextView
import com.iflytek.component_main.R
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class UserCardCollectionDescDialog(
    context: Context,
    private val collectionName: String,
    private val collectionDesc: String
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // These ids must exist in the layout returned by getImplLayoutId, which the base popup
        // inflates before onCreate.
        findViewById<TextView>(R.id.collectionNameTv).text = collectionName
        findViewById<TextView>(R.id.collectionDescTv).text = collectionDesc
    }

    override fun getImplLayoutId() = R.layout.main_dialog_collection_unlock_desc

    override fun getMaxWidth(): Int {
        return -1
    }

    companion object {

        /**
         * 显示未解锁说明弹窗
         */
        fun showUnlockDialog(context: Context, collectionName: String, collectionDesc: String) {
            val dialog = UserCardCollectionDescDialog(context, collectionName, collectionDesc)
            // The navigation bar is tinted with the mask color so it blends with the shadow behind
            // the dialog.
            XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
                .asCustom(dialog)
                .show()
        }

    }

}
