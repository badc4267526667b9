/*
 * Lays out the empty-state picture with a message under it, as a column that fills all available
 * space and centres both children on each axis. The message defaults to base_str_empty and is
 * replaced by passing another string resource.
 */
package com.iflytek.elst.library_compose.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.elst.library_compose.R

/**
 * The empty picture with a line of text under it, centred in the space it is given.
 */
@Composable
fun DefaultEmptyLayout(
    @StringRes emptyTextId: Int = R.string.base_str_empty
) {
    // fillMaxSize is fixed here rather than taken from a modifier parameter, so the layout always
    // claims the whole parent, and the centring depends on that.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Fixed at 200 by 150 dp and drawn in the drawable's own colours, since no tint is passed.
        ELSTIcon(modifier = Modifier.size(200.dp, 150.dp), id = R.drawable.base_empty)
        Spacer(modifier = Modifier.height(12.dp))
        // Horizontal ContentPadding keeps long messages away from the edges, and centred alignment
        // keeps wrapped lines under the picture.
        Text(
            text = stringResource(id = emptyTextId),
            modifier = Modifier.padding(horizontal = ContentPadding),
            color = colorResource(id = R.color.common_subtitle),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
