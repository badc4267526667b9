/*
 * Bundle filler that sets display_mode to 3 for the guide route.
 */
package com.iflytek.component_main.main

import android.os.Bundle

/**
 *  @Description : 转成GuideModel3的Bundle
 */
internal object GuideMode3Route : Function1<Bundle, Unit> {
    override fun invoke(it: Bundle) {
        it.putInt("display_mode", 3)
    }
}
