/*
 * Overrides only the medium shape with 5 dp rounded corners; other sizes keep material defaults.
 */
package com.iflytek.elst.library_compose.base.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(medium = RoundedCornerShape(5.dp))
