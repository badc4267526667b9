/*
 * Click listener that routes to the guide page and lets GuideMode3Route fill the route bundle with
 * display mode 3.
 */
package com.iflytek.component_main.main

import android.view.View
import com.iflytek.library_common.utils.routeTo

/**
 *  @Description : 引导模式3跳转
 */
internal object GuideMode3Click : Function1<View, Unit> {
    override fun invoke(it: View) {
        routeTo("/app_a/guide", GuideMode3Route)
    }
}
