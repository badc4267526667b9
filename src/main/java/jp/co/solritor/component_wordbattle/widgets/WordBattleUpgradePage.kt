/*
 * Draws one pager page for an upgrade entry: a medal image, the medal name, and a source-to-target
 * level line. The page index picks the entry from the list given at construction. Each piece of
 * the layout reads that entry through null-safe access, so a missing entry still renders the page
 * without throwing.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import jp.co.solritor.component_wordbattle.api.WordBattleUpgradeInfoModel
import jp.co.solritor.elst_wordbattle.R

internal class WordBattleUpgradePage(
    private val itemList: List<WordBattleUpgradeInfoModel.UpgradeInfo>
) {

    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // getOrNull returns null instead of throwing for a negative index or one past the end.
        // This is why every read of info below uses ?. or a fallback.
        val info = itemList.getOrNull(page)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image box is fixed at 105 by 133 dp, so the layout keeps its size while the
            // image loads. A null model leaves the box empty.
            AsyncImage(
                model = info?.medalImage,
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 105.dp,
                        height = 133.dp
                    )
            )
            // If the entry is missing, the name falls back to an empty string, so the Text still
            // takes part in the layout.
            Text(
                text = info?.medalName ?: "",
                color = colorResource(R.color.common_white),
                fontSize = 22.sp
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both level texts format the same string resource, one with levelFrom and one
                // with levelTo. alignByBaseline puts them on a shared text baseline within the
                // Row.
                WordBattleTextWithOutlined(
                    text = String.format(
                        stringResource(R.string.wb_str_level),
                        info?.levelFrom
                    ),
                    textColor = colorResource(R.color.wb_gray30),
                    modifier = Modifier.alignByBaseline(),
                    fontSize = 22.sp
                )
                // The arrow is concatenated outside the format call. This keeps it in the same
                // theme-colored text as the target level, while the source level stays gray.
                WordBattleTextWithOutlined(
                    text = " → " +
                            String.format(
                                stringResource(R.string.wb_str_level),
                                info?.levelTo
                            ),
                    textColor = colorResource(R.color.common_theme),
                    modifier = Modifier.alignByBaseline(),
                    fontSize = 22.sp
                )
            }
        }
    }
}
