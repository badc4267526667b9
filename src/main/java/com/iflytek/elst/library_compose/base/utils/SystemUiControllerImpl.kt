/*
 * Applies SystemUiController calls to an Android Window. Each setter writes the bar colour as ARGB
 * and toggles one light-bar flag in the decor view's system UI visibility. Both setters read and
 * rewrite the same flags field, each touching only its own bit, so calling them in either order
 * keeps the other's setting.
 */
package com.iflytek.elst.library_compose.base.utils

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Controls the system bar colors and icon appearance of [window].
 */
private class SystemUiControllerImpl(private val window: Window) : SystemUiController {

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        window.statusBarColor = color.toArgb()
        // Dark icons are requested by setting the light-status-bar flag; the or keeps every other
        // flag already set.
        if (darkIcons) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Masking with the inverted flag clears only that bit, which gives light icons.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        window.navigationBarColor = color.toArgb()
        if (darkIcons) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    override fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // Status bar first, then navigation bar, with identical arguments.
        setStatusBarColor(color, darkIcons, transformColorForLightContent)
        setNavigationBarColor(color, darkIcons, transformColorForLightContent)
    }
}
