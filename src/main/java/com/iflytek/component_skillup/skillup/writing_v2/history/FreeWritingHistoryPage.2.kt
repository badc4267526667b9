package com.iflytek.component_skillup.skillup.writing_v2.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingHistoryListEntity

/**
 * A null item still draws a row, with empty text and the same padding and height.
 */
@Composable
fun FreeWritingHistoryItem(
    item: FreeWritingHistoryListEntity.Item? = null,
    modifier: Modifier = Modifier,
) {
    // Vertical padding sits outside fillMaxWidth and horizontal padding inside it, so the row
    // spans the full width and the text is inset 16dp on each side.
    Text(
        text = item?.title ?: "",
        modifier = modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        fontSize = 14.sp,
        color = colorResource(R.color.common_title),
    )

}
