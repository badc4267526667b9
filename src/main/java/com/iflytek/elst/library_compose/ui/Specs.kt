package com.iflytek.elst.library_compose.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing steps down from 28 to 5 dp, each size roughly half the previous.
 */
val ContentPaddingLarge = 28.dp
val ContentPadding = 14.dp
val ContentPaddingSmall = 8.dp
val ContentPaddingTiny = 5.dp

/**
 * Spacing a theme hands to its pages through ElstTheme.specs.
 */
class Specs(
    val padding: Dp = ContentPadding,
    val paddingTiny: Dp = ContentPaddingTiny
)
