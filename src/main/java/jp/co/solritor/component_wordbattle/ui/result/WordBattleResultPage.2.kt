package jp.co.solritor.component_wordbattle.ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable

import jp.co.solritor.component_wordbattle.api.WordBattleResultModel
import jp.co.solritor.elst_wordbattle.R

@Composable
fun WordBattleResultCaptureBox(data: WordBattleResultModel?) {
    // A null result draws nothing at all, so the capture box takes up no space until the data
    // arrives.
    data?.run { WordBattleResultCard(data) }
}

@Composable
fun WordBattleResultCard(data: WordBattleResultModel) {
    // The first padding sits outside the white rounded background and insets the card from the
    // screen edges. The second padding sits inside it and keeps the content 20dp from the card's
    // edge. Swapping their order changes which area gets painted.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.common_white),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.wb_str_battle_success),
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color.Black,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        ELSTIcon(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .size(161.dp, 112.dp),
            imageRes = R.drawable.wb_icon_battle_success
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both count items take weight 1f, so they split the width left after the 20dp spacer
            // equally, whatever their text lengths.
            WordBattleResultCountItem(
                data.studyWordCount,
                R.string.wb_str_today_learned_word,
                Modifier.weight(1f)
            )
            Spacer(Modifier.width(20.dp))
            WordBattleResultCountItem(
                data.todayWinCount,
                R.string.wb_str_get_point,
                Modifier.weight(1f)
            )
        }
    }
}

@Composable
fun WordBattleResultCountItem(count: Int, textRes: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The count is printed as a plain integer with no grouping or formatting.
        Text(
            text = "$count",
            modifier = Modifier.padding(bottom = 4.dp),
            color = colorResource(id = R.color.common_theme),
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = stringResource(id = textRes),
            color = colorResource(id = R.color.common_theme),
            fontSize = 14.sp
        )
    }
}

@Composable
fun WordBattleResultButton(
    textRes: Int,
    btnBackground: Int,
    modifier: Modifier = Modifier, onClick: () -> Unit = {}
) {
    // The caller's modifier comes first, so its padding falls outside the button background. A
    // 24dp corner radius is half of the 48dp height, which gives fully rounded ends.
    // wrapContentHeight centres the single text line vertically within that height.
    Text(
        text = stringResource(id = textRes),
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                colorResource(id = btnBackground),
                RoundedCornerShape(24.dp)
            )
            .wrapContentHeight(Alignment.CenterVertically)
            .debounceClickable(onClick = onClick),
        color = colorResource(id = R.color.common_white),
        fontSize = 18.sp,
        textAlign = TextAlign.Center
    )
}
