package jp.co.solritor.component_wordbattle.ui.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.solritor.component_wordbattle.widgets.WordBattleTimerBar

@Composable
fun WordBattlePracticeHeader(
    currentTime: Long,
    timeCount: Int,
    answerStatus: WordBattleAnswerStatus,
    showAnswerStatus: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WordBattleTimerBar(currentTime = currentTime, timeCount = timeCount)
        // Both texts stack centered here, so the Box is as tall as the larger of the blank
        // two-line text and the status text.
        Box(Modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
            // empty text that keeps two lines of height reserved
            Text(text = "",
                fontSize = 18.sp,
                minLines = 2, )
            // Hidden with alpha 0 rather than left out, so the text still takes its space and
            // showing it does not shift the layout.
            Text(text = stringResource(answerStatus.text),
                modifier = Modifier.alpha(alpha = if (showAnswerStatus) 1f else 0f),
                color = colorResource(answerStatus.color),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,)
        }
    }
}
