/*
 * Holds one common-function cell and attaches a badge view to its funcRoot frame. Callers set
 * counts on the exposed badge.
 */
package com.iflytek.component_main.ui.home

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * 首页常用功能
 */
class HomeCommonFunctionHolder(view: View) : BaseViewHolder(view) {

    private val cardView = getView<FrameLayout>(R.id.funcRoot)

    /**
     * 气泡
     */
    val badge: Badge

    init {
        // The badge is bound once, when the holder is created, and pinned to the top end corner of
        // the frame.
        badge = QBadgeView(cardView.context).bindTarget(cardView)
        badge.setBadgeTextSize(10f, true)
        badge.setBadgeGravity(Gravity.END or Gravity.TOP)
    }

}
