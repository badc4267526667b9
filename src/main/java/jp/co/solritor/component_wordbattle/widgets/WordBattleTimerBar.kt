/*
 * Shows a countdown as a progress bar above a seconds label. Remaining milliseconds become seconds
 * and are divided by the total seconds to get the bar's fill fraction. That fraction picks one of
 * three color resources, and the bar and the label share it so both change color together.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.solritor.elst_wordbattle.R
import kotlin.math.ceil

@Composable
fun WordBattleTimerBar(
    currentTime: Long,//miliseconds
    timeCount: Int, // seconds
    modifier: Modifier = Modifier
) {
    // Float division keeps fractions of a second, e.g. 4500 ms gives 4.5 rather than 4.
    val currentTimeFloat = currentTime / 1000f
    // With timeCount 10, 4.5 s gives 0.45; a timeCount of 0 makes this Infinity, or NaN when
    // currentTime is also 0.
    val currentProgress = currentTimeFloat / timeCount

    // Thresholds are exclusive: above 0.5 uses the right color, above 0.3 up to and including 0.5
    // uses yellow, and 0.3 or less uses the wrong color; 0.45 and exactly 0.5 both pick yellow.
    val colorProgressIndicator = when {
        currentProgress > 0.5f -> {
            R.color.wb_color_right
        }
        currentProgress > 0.3f -> {
            R.color.bus_color_yellow1
        }
        else -> {
            R.color.wb_color_wrong
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LinearProgressIndicator(
            progress = currentProgress,
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp),
            color = colorResource(id = colorProgressIndicator),
            backgroundColor = colorResource(R.color.wb_gray10),
            strokeCap = StrokeCap.Round
        )

        // The string resource is used as the format pattern with an Int argument; rounding up
        // shows 5 for 4.5 s and keeps showing 1 until the time reaches 0.
        Text(
            text = String.format(
                stringResource(R.string.wb_str_display_seconds),
                ceil(currentTimeFloat).toInt()
            ),
            color = colorResource(colorProgressIndicator),
            fontSize = 12.sp
        )
    }
}
