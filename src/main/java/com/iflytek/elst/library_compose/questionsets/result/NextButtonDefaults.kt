/*
 * Holds two fixed heights in dp, 50 and 36.
 */
package com.iflytek.elst.library_compose.questionsets.result

import androidx.compose.ui.unit.dp

/**
 * 常量
 */
object NextButtonDefaults {

    val backgroundHeight = 50.dp
    val height = 36.dp
}
