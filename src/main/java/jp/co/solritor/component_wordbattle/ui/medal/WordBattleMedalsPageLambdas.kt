/*
 * Chooses the medal content: an empty item list shows the default empty layout, and otherwise the
 * capture box is drawn inside a full-size, padded box anchored at the top start.
 */
package jp.co.solritor.component_wordbattle.ui.medal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.iflytek.elst.library_compose.ui.DefaultEmptyLayout
import jp.co.solritor.component_wordbattle.api.WordBattleMedalsModel

internal val WordBattleMedalsContent: @Composable (WordBattleMedalsModel) -> Unit = { data ->
    if (data.itemList.isEmpty()) {
        DefaultEmptyLayout()
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            WordBattleMedalCaptureBox(model = data)
        }
    }
}
