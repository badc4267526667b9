package com.iflytek.elst.library_compose.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import timber.log.Timber

/**
 * Logs how many times the calling composable has been composed, under the given tag.
 */
@Composable
fun LogCompositions(tag: String) {
    val count = remember { IntArray(1) }
    SideEffect { count[0]++ }
    Timber.tag(tag).d("Compositions: %d", count[0] + 1)
}
