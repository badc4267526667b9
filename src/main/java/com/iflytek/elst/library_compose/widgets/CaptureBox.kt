/*
 * Wraps content in a Box whose drawing is recorded into a caller-supplied GraphicsLayer and then
 * drawn from it, so the layer keeps the latest rendered content.
 */
package com.iflytek.elst.library_compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

@Composable
fun CaptureBox(
    graphicsLayer: GraphicsLayer,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.drawWithCache {
            // This runs on every draw pass, so the layer is re-recorded whenever the content
            // redraws.
            onDrawWithContent {
                // Record the content into the layer, then draw the layer itself
                graphicsLayer.record {
                    this@onDrawWithContent.drawContent()
                }
                drawLayer(graphicsLayer)
            }
        }
    ) {
        content()
    }
}
