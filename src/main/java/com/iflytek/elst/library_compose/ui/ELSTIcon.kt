package com.iflytek.elst.library_compose.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource at the modifier's size, in its own colours unless a tint is given.
 */
@Composable
fun ELSTIcon(
    modifier: Modifier = Modifier,
    @DrawableRes id: Int,
    tint: Color = Color.Unspecified
) {
    Image(
        painter = painterResource(id = id),
        contentDescription = null,
        modifier = modifier,
        colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
    )
}
