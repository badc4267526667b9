/*
 * Draws one full-width, centered text line for a lazy list item, with its text and color taken
 * from app resources.
 */
package jp.co.solritor.component_wordbattle.ui.power

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.solritor.elst_wordbattle.R

/**
 * As a LazyItemScope extension it can only be called inside a lazy list item block.
 */
@Composable
fun LazyItemScope.WordBattlePowerLogItemTitle() {
    Text(
        text = stringResource(id = R.string.base_str_empty),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        color = colorResource(id = R.color.common_subtitle),
        textAlign = TextAlign.Center,
    )
}
