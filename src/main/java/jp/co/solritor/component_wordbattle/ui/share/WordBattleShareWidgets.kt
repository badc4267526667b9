/*
 * Builds the two parts of a share screen in Compose: a card that pairs two lines of text with a QR
 * image, and a bottom bar of share actions. The card only displays content; it takes an image path
 * and has no callbacks. The bottom bar holds no state and passes each tap to one of four
 * caller-supplied lambdas. Each lambda defaults to a no-op, so callers pass only the ones they
 * handle.
 */
package jp.co.solritor.component_wordbattle.ui.share

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import jp.co.solritor.component_wordbattle.widgets.WordBattleButton
import jp.co.solritor.elst_wordbattle.R

@Composable
fun WordBattleShareCard(qrCodePath: String) {
    // Modifier order matters here. The first padding sits outside the background and border, so it
    // acts as a margin. The last padding is applied inside the border and insets the content by
    // 12dp.
    val modifier = Modifier
        .padding(horizontal = 20.dp, vertical = 12.dp)
        .fillMaxWidth()
        .background(
            colorResource(id = R.color.wb_gray40).copy(alpha = 0.02f),
            shape = RoundedCornerShape(8.dp)
        )
        .border(
            width = 1.dp,
            color = colorResource(id = R.color.wb_gray),
            shape = RoundedCornerShape(8.dp)
        )
        .padding(vertical = 12.dp, horizontal = 12.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f gives the text column whatever width remains after the fixed 20dp gap and the
        // 80dp image, so long text wraps instead of pushing the image off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.wb_str_elst),
                color = colorResource(id = R.color.common_title),
                fontSize = 14.sp
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.wb_str_scan_code),
                color = colorResource(id = R.color.common_title),
                fontSize = 12.sp
            )
        }
        Spacer(Modifier.width(20.dp))
        // Coil loads the image from qrCodePath, and the fixed 80dp size keeps the layout the same
        // whether or not the image has loaded.
        AsyncImage(
            model = qrCodePath,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .background(colorResource(id = R.color.bus_color_transparent))
        )
    }
}

@Composable
fun WordBattleShareBottom(
    shareForLine: () -> Unit = {},
    shareForInstagram: () -> Unit = {},
    shareForLocal: () -> Unit = {},
    shareForMore: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The full-width button leads to the shareForMore path, and the icon row below covers the
        // other three targets.
        WordBattleButton(
            text = stringResource(R.string.wb_str_share_friend),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 12.dp),
            onClick = { shareForMore() },
            noRipple = true,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The spacer weights 2:1:1:2 split the free width into six shares, which centres the
            // three icons with outer gaps twice the inner ones. For a 360dp row, 360 − 3×32 =
            // 264dp of free width gives 88dp on each side and 44dp between icons.
            Spacer(Modifier.weight(2f))
            ELSTIcon(
                Modifier
                    .size(32.dp)
                    .debounceClickable(onClick = shareForLine),
                id = R.drawable.wb_icon_share_line
            )
            Spacer(Modifier.weight(1f))
            ELSTIcon(
                Modifier
                    .size(32.dp)
                    .debounceClickable(onClick = shareForInstagram),
                id = R.drawable.wb_icon_share_instagram
            )
            Spacer(Modifier.weight(1f))
            ELSTIcon(
                Modifier
                    .size(32.dp)
                    .debounceClickable(onClick = shareForLocal),
                id = R.drawable.wb_icon_share_local
            )
            Spacer(Modifier.weight(2f))
        }
    }
}
