/*
 * Wraps the Material Button so its background is ElstTheme.colors.brand and its content colour is
 * onColorSurface; click, modifier, shape and content pass through unchanged.
 */
package com.iflytek.elst.library_compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import com.iflytek.elst.library_compose.base.theme.ElstTheme

/**
 * A button in the theme's brand colour with white content.
 */
@Composable
fun BrandButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = MaterialTheme.shapes.small,
    content: @Composable RowScope.() -> Unit
) {
    // Only these two colours are set, so the disabled colours stay the ButtonDefaults values.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ElstTheme.colors.brand,
            contentColor = ElstTheme.colors.onColorSurface
        ),
        content = content
    )
}
