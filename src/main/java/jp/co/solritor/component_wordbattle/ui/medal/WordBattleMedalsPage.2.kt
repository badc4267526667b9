package jp.co.solritor.component_wordbattle.ui.medal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import jp.co.solritor.component_wordbattle.api.WordBattleMedalsModel
import jp.co.solritor.elst_wordbattle.R
import kotlin.math.ceil

@Composable
fun WordBattleMedalCaptureBox(
    model: WordBattleMedalsModel?,
) {
    // A null model draws nothing rather than an empty card.
    if (model == null) return

    WordBattleMedalCard(model)
}

@Composable
fun WordBattleMedalCard(model: WordBattleMedalsModel) {
    // Caps height at 200dp per started row of three, so 7 medals give ceil(7 / 3) = 3 rows and a
    // 600dp limit, while an empty list gives a 0dp limit.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .background(colorResource(R.color.wb_color_selected_bg))
            .padding(12.dp)
            // At most 200dp per row of three medals
            .heightIn(
                max = (ceil(model.itemList.size / 3f).toInt() * 200).dp,
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(model.itemList) { medal ->
            WordBattleMedalItem(medal)
        }
    }
}

@Composable
fun WordBattleMedalItem(item: WordBattleMedalsModel.Medal) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Accessibility services skip the image because its content description is null; the medal
        // name text below carries the meaning.
        AsyncImage(
            model = item.medalImage,
            contentDescription = null,
            modifier = Modifier.size(104.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = item.medalName,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.common_title),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        // The level string resource is used as a format pattern, and the level is filled in with
        // String.format.
        Text(
            text = "${stringResource(R.string.wb_str_level).format(item.level)}",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.common_theme),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
