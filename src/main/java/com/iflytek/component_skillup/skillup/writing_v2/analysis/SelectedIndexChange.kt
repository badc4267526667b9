/*
 * Writes each index it receives into the shared selected-index state, with no range check.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.runtime.MutableIntState

internal class SelectedIndexChange(
    private val selectedIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        selectedIndex.intValue = it
    }
}
