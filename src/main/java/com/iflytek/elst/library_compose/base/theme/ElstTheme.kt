/*
 * Gives composables short access to the theme's colors and specs, read from composition locals at
 * the call site.
 */
package com.iflytek.elst.library_compose.base.theme

import androidx.compose.runtime.Composable

import com.iflytek.elst.library_compose.ui.Specs

/**
 * 颜色、尺寸主题
 */
object ElstTheme {
    val colors: ElstColors
        @Composable get() = LocalElstColors.current

    val specs: Specs
        @Composable get() = LocalSpecs.current
}
