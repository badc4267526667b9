package com.iflytek.elst.library_compose.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Pads the bottom by only the part of the keyboard that covers this element: the keyboard height
 * less the space already below the element, so an element high on the screen does not move.
 */
fun Modifier.positionAwareImePadding(): Modifier = composed {
    val density = LocalDensity.current
    var spaceBelow by remember { mutableIntStateOf(0) }
    val imeBottom = WindowInsets.ime.getBottom(density)
    val covered = (imeBottom - spaceBelow).coerceAtLeast(0)
    onGloballyPositioned { coordinates ->
        val rootHeight = coordinates.findRootCoordinates().size.height
        val bottom = coordinates.positionInRoot().y + coordinates.size.height
        spaceBelow = (rootHeight - bottom).toInt().coerceAtLeast(0)
    }.padding(bottom = with(density) { covered.toDp() })
}
