/*
 * Holds an icon for the free writing init page as a stored composable lambda that draws a drawable
 * resource at 24dp through ELSTIcon, for use as a composable slot.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.iflytek.component_skillup.R
import com.iflytek.elst.library_compose.ui.ELSTIcon

object FreeWritingInitPageIcons {

    // Pencil icon shown on the free writing init page
    internal val pencilIcon: @Composable () -> Unit = {
        ELSTIcon(Modifier.size(24.dp), R.drawable.su_ic_pencil)
    }
}
