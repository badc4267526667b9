/*
 * Centered popup built from main_dialog_collection_new_title that only closes itself when OK is
 * tapped; it takes no data.
 */
package com.iflytek.component_main.usersetting.usercard.collection

import android.content.Context
import android.view.View
import com.iflytek.component_main.R
import com.iflytek.library_base.exts.onClick
import com.lxj.xpopup.core.CenterPopupView

class UserCardCollectionNewTitleDialog(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // OK按钮点击事件
        findViewById<View>(R.id.okBtn).onClick {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.main_dialog_collection_new_title

    override fun getMaxWidth(): Int {
        return -1
    }
}
