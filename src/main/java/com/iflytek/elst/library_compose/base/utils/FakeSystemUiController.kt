/*
 * No-op SystemUiController that is the default value of LocalSysUiController, so composables can
 * call the bar-colour methods even when no real controller is provided.
 */
package com.iflytek.elst.library_compose.base.utils

import androidx.compose.ui.graphics.Color

/**
 * A fake [SystemUiController] that does nothing.
 */
internal object FakeSystemUiController : SystemUiController {
    /**
     * Every override ignores its colour, icon and transform arguments, and nothing about any
     * window changes.
     */
    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // do nothing
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // do nothing
    }

    override fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // do nothing
    }
}
