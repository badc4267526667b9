/*
 * Draws the result header for a question set: a gradient card with the score, a tip line and a
 * score-level picture, and, when there are answers, a row with the answer count and the correct
 * rate. checkTips and checkGif turn the score's level into a string resource and a pair of
 * animated and static drawables, and both are remembered per score. With feedback on, the animated
 * picture appears only after a 400 ms delay, when a feedback sound is also played. Without
 * feedback, the static picture shows at once.
 */
package com.iflytek.elst.library_compose.questionsets.result

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.elst.library_compose.base.compose.LogCompositions
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.base.utils.CoilGifImage
import com.iflytek.elst.library_compose.base.utils.CoilImage
import com.iflytek.library_business.R
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ScoreLevel
import com.iflytek.library_business.utils.checkScoreLevel
import com.iflytek.library_common.utils.LogFactory
import kotlinx.coroutines.delay

/**
 * 试题集 结果 头部
 */
@Composable
fun QuestionSetsResultHeader(modifier: Modifier = Modifier, score: ResultScore, feedback: Boolean = false, answerCount:Int =0) {
    // Recomputed only when score changes. The result is a string resource id, resolved by
    // stringResource further down.
    val tips = remember(score) {
        score.checkTips()
    }
    val gifs = remember(score) {
        score.checkGif()
    }
    // Not keyed to score, so once set to true it stays true for this composition even if a new
    // score arrives. Only the LaunchedEffect below sets it.
    val isShowGif = remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(174.dp)
                .background(
                    brush = Brush.linearGradient(colors = ElstTheme.colors.gradientBrand),
                    shape = MaterialTheme.shapes.medium
                ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            LogCompositions("Header")
            // Runs on every recomposition of the card row, not just once.
            LogFactory.i("Header", feedback.toString())
            if (feedback) {
                // The Unit key starts this effect once while feedback stays true, and a later
                // score change does not restart it. If feedback turns false, the effect leaves
                // composition and is cancelled. If feedback then turns true again, the effect runs
                // again from the start.
                LaunchedEffect(key1 = Unit) {
                    delay(400)
                    isShowGif.value = true
                    // Turns the score into a fraction for the sound player. For example, a value
                    // of 85 becomes 0.85.
                    val player = score.value.toDouble().div(100)
                    FeedbackSoundPlayer.playResultFeedback(player)
                    LogFactory.i("Header", player.toString())
                }
            }
            // A weight with fill set to false lets the text column use the spare width without
            // being stretched to fill it, so the picture box keeps its own size.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxHeight()
                    .weight(1f, false)
                    .wrapContentWidth(Alignment.Start),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The score number followed by the localized score unit.
                Text(
                    text = "${score.value}" + stringResource(R.string.bus_score),
                    color = ElstTheme.colors.promptScore,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(tips),
                    modifier = Modifier.padding(top = 10.dp),
                    color = ElstTheme.colors.onColorSurface,
                    fontSize = 15.sp
                )
            }

            // The cover is always drawn, and the 141 dp picture is stacked on it at the same size.
            // So the cover is what shows during the feedback delay.
            Box(modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 20.dp)
                .wrapContentWidth(Alignment.End), contentAlignment = Alignment.Center) {
                // 封面
                Image(
                    painter = painterResource(id = R.drawable.bus_bg_common_result_gif_cover),
                    contentDescription = "Gif cover",
                    modifier = Modifier.size(141.dp)
                )
                // With feedback, the animated drawable (first) appears only after the delay.
                // Without feedback, the static drawable (second) is drawn at once.
                if(feedback) {
                    if (isShowGif.value) {
                        CoilGifImage(
                            data = gifs.first,
                            contentDescription = null,
                            modifier = Modifier.size(141.dp)
                        )
                    }
                }else{
                    CoilImage(
                        data = gifs.second,
                        contentDescription = null,
                        modifier = Modifier.size(141.dp)
                    )
                }
            }
        }
        // The default answerCount of 0 hides this summary row.
        if(answerCount!=0){
            // Only the bottom corners are rounded, so the row sits directly under the card above
            // it.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = ElstTheme.colors.iconPrimary,
                        shape = RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp)
                    )
                    .defaultMinSize(minHeight = 60.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.bus_listening_answer_count),
                        color = ElstTheme.colors.textSecondary,
                        fontSize = 15.sp
                    )
                    Text(
                        text = "$answerCount",
                        color = ElstTheme.colors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.bus_correct_rate),
                        color = ElstTheme.colors.textSecondary,
                        fontSize = 15.sp
                    )
                    // The correct rate reuses the score value as a percentage. For example, 85 is
                    // shown as "85%".
                    Text(
                        text = "${score.value}%",
                        color = ElstTheme.colors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Maps the score level to its tip text. This when has no else branch, so it compiles only if these
 * four levels cover every ScoreLevel.
 */
@SuppressLint("SwitchIntDef")
@StringRes
fun ResultScore.checkTips(): Int {
    return when (value.checkScoreLevel()) {
        ScoreLevel.ScoreLevelPerfect -> R.string.bus_result_score_perfect
        ScoreLevel.ScoreLevelGood -> R.string.bus_result_score_good
        ScoreLevel.ScoreLevelAverage -> R.string.bus_result_score_average
        ScoreLevel.ScoreLevelBad -> R.string.bus_result_score_bad
    }
}

/**
 * Returns the animated drawable first and the static drawable second. The header picks one of them
 * based on feedback.
 */
fun ResultScore.checkGif(): Pair<Int, Int> {
    return when (value.checkScoreLevel()) {
        ScoreLevel.ScoreLevelPerfect -> Pair(
            R.drawable.bus_gif_result_perfect,
            R.drawable.bus_static_result_perfect
        )

        ScoreLevel.ScoreLevelGood -> Pair(
            R.drawable.bus_gif_result_good,
            R.drawable.bus_static_result_good
        )

        ScoreLevel.ScoreLevelAverage -> Pair(
            R.drawable.bus_gif_result_average,
            R.drawable.bus_static_result_average
        )

        ScoreLevel.ScoreLevelBad -> Pair(
            R.drawable.bus_gif_result_bad,
            R.drawable.bus_static_result_bad
        )
    }
}

@Preview
@Composable
fun QuestionSetsResultHeaderPreview() {
    // The theme wraps no content here, so the preview shows nothing from the header.
    ElstTheme {
    }
}
