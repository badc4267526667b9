/*
 * Compose modifier extensions: a click without the ripple indication, a click that ignores taps
 * arriving too soon after the last accepted one, and drawing a drawable stretched behind the
 * content.
 */
package com.iflytek.elst.library_compose.ui

import android.content.Context
import android.graphics.Rect
import androidx.annotation.DrawableRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.content.ContextCompat

@Composable
fun Modifier.nonrippleClickable(onClick: () -> Unit): Modifier =
    composed {
        // Remembered inside composed, so each modified element keeps its own interaction source
        // across recompositions; a null indication draws no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        this.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onClick()
        }
    }

fun Modifier.debounceClickable(
    enabled: Boolean = true,
    debounceInterval: Long = 400L,
    nonRipple: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Epoch millis of the last accepted click; starting at 0 lets the first click pass. With
    // interval 400, clicks at 1000, 1300 and 1400 give pass, drop, pass.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    val indication = if(nonRipple) null else LocalIndication.current
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime.longValue >= debounceInterval) {
                // Updated only on accepted clicks, so dropped taps do not extend the window.
                lastClickTime.longValue = currentTime
                onClick()
            }
        }
    )
}

fun Modifier.draw9Patch(context: Context, @DrawableRes ninePatchRes: Int): Modifier =
    this.drawBehind {
        val canvas = drawContext.canvas
        // Looked up on every draw; a null drawable draws nothing.
        ContextCompat.getDrawable(context, ninePatchRes)?.let {
            it.bounds = Rect(0, 0, size.width.toInt(), size.height.toInt())
            it.draw(canvas.nativeCanvas)
        }
    }
