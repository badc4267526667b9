/*
 * Click listener that routes to the guide page and lets GuideMode2Route fill the route bundle with
 * display mode 2.
 */
package com.iflytek.component_main.main

import android.view.View
import com.iflytek.library_common.utils.routeTo

/**
 *  @Description : 走入引导模式2
 */
internal object GuideMode2Click : Function1<View, Unit> {
    override fun invoke(it: View) {
        routeTo("/app_a/guide", GuideMode2Route)
    }
}
