package com.iflytek.elst.library_compose.base.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance

private val BlackScrim = Color(0f, 0f, 0f, 0.3f)

/**
 * Darkens a colour with a 30% black scrim, for bars whose icons cannot be dark.
 */
internal val BlackScrimmed: (Color) -> Color = { original -> BlackScrim.compositeOver(original) }

/**
 * The controller composables use for the system bars; without a provider it changes nothing.
 */
val LocalSysUiController = staticCompositionLocalOf<SystemUiController> { FakeSystemUiController }

/**
 * A class to control the system UI colors from a composable.
 */
public interface SystemUiController {
    /**
     * Set the status bar color.
     *
     * @param [color] The color to set the status bar to.
     * @param [darkIcons] Whether the system icons should be dark
     *  (i.e. when !darkIcons, the system icons would be light).
     */
    public fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = BlackScrimmed,
    )

    /**
     * Set the navigation bar color.
     *
     * @param [color] The color to set the navigation bar to.
     * @param [darkIcons] Whether the system icons should be dark
     *  (i.e. when !darkIcons, the system icons would be light).
     */
    public fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = BlackScrimmed,
    )

    /**
     * Set the system bars color. This is an utility function to control both
     * the status bar color and navigation bar color at the same time.
     *
     * @param [color] The color to set the system bars color to.
     * @param [darkIcons] Whether the system icons should be dark
     *  (i.e. when !darkIcons, the system icons would be light).
     */
    public fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = BlackScrimmed,
    )
}
