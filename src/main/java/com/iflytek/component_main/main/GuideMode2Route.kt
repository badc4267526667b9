/*
 * Bundle filler that sets display_mode to 2 for the guide route.
 */
package com.iflytek.component_main.main

import android.os.Bundle

/**
 *  @Description : 转成引导模式2的Bundle
 */
internal object GuideMode2Route : Function1<Bundle, Unit> {
    override fun invoke(it: Bundle) {
        it.putInt("display_mode", 2)
    }
}
