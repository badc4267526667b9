/*
 * Lays out one reading result in Jetpack Compose: a heading, three dimension scores, the scored
 * passage rendered from HTML, play and record buttons, the translation, and optional suggestion
 * and error-word sections. ResultPassageContent keeps no state of its own. Callers pass in the
 * scores, texts, button states and click callbacks, and the screen recomposes when those values
 * change. Each error-word row reports its list index on click, and the caller sends that index
 * back as errorwordClickPos together with errorWordState, which decides which row may show the
 * playing icon. The suggestion entries are joined into one text block that is cached per list.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.theme.ELSTTextFont
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.base.utils.CoilImage
import com.iflytek.elst.library_compose.questionsets.result.ButtonUiState
import com.iflytek.elst.library_compose.questionsets.result.AudioRecordButton
import com.iflytek.elst.library_compose.questionsets.result.DimensionalMarker
import com.iflytek.elst.library_compose.questionsets.result.DimensionalScore
import com.iflytek.elst.library_compose.questionsets.result.MainBodyOriginContent
import com.iflytek.elst.library_compose.questionsets.result.SubtitleTitleMarker
import com.iflytek.elst.library_compose.questionsets.result.TranslationMarker
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.elst.library_compose.ui.EnglishFontText

const val sampleAnnotatedString =
    "<span><font color=\"#f9b718\"><b> One</b></font><font color=\"#ed5564\"><b> sunny</b></font><font color=\"#09cba0\"><b> day,</b></font><font color=\"#ed5564\"><b> Alice</b></font><font color=\"#f9b718\"><b> was</b></font><font color=\"#ed5564\"><b> sitting</b></font><font color=\"#09cba0\"><b> by</b></font><font color=\"#ed5564\"><b> a</b></font><font color=\"#ed5564\"><b> river</b></font><font color=\"#f9b718\"><b> with</b></font><font color=\"#f9b718\"><b> her</b></font><font color=\"#ed5564\"><b> sister.</b></font><font color=\"#838996\"> Suddenly</font><font color=\"#838996\"> she</font><font color=\"#838996\"> heard</font><font color=\"#838996\"> a</font><font color=\"#838996\"> sound.</font><font color=\"#838996\"> She</font><font color=\"#838996\"> looked</font><font color=\"#838996\"> up</font><font color=\"#838996\"> and</font><font color=\"#838996\"> saw</font><font color=\"#838996\"> a</font><font color=\"#838996\"> white</font><font color=\"#838996\"> rabbit.</font><font color=\"#838996\"> It</font><font color=\"#838996\"> was</font><font color=\"#838996\"> running</font><font color=\"#838996\"> in</font><font color=\"#838996\"> a</font><font color=\"#838996\"> hurry.</font><font color=\"#838996\"> \"Oh,</font><font color=\"#838996\"> dear!</font><font color=\"#838996\"> I'll</font><font color=\"#838996\"> be</font><font color=\"#838996\"> late!\"</font><font color=\"#838996\"> said</font><font color=\"#838996\"> the</font><font color=\"#838996\"> rabbit.</font><font color=\"#838996\"><i> How</i></font><font color=\"#838996\"><i> amazing!</i></font><font color=\"#838996\"><i> The</i></font><font color=\"#838996\"><i> rabbit</i></font><font color=\"#838996\"><i> could</i></font><font color=\"#838996\"><i> talk!</i></font><font color=\"#838996\"> Alice</font><font color=\"#838996\"> stood</font><font color=\"#838996\"> up</font><font color=\"#838996\"> and</font><font color=\"#838996\"> ran</font><font color=\"#838996\"> after</font><font color=\"#838996\"> the</font><font color=\"#838996\"> rabbit.</font><font color=\"#838996\"> The</font><font color=\"#838996\"> rabbit</font><font color=\"#838996\"> jumped</font><font color=\"#838996\"> down</font><font color=\"#838996\"> into</font><font color=\"#838996\"> a</font><font color=\"#838996\"> big</font><font color=\"#838996\"> hole.</font><font color=\"#838996\"> Alice</font><font color=\"#838996\"> did</font><font color=\"#838996\"> not</font><font color=\"#838996\"> want</font><font color=\"#838996\"> to</font><font color=\"#838996\"> let</font><font color=\"#838996\"> the</font><font color=\"#838996\"> rabbit</font><font color=\"#838996\"> get</font><font color=\"#838996\"> away,</font><font color=\"#838996\"> so</font><font color=\"#838996\"> she</font><font color=\"#838996\"> jumped</font><font color=\"#838996\"> down</font><font color=\"#838996\"> into</font><font color=\"#838996\"> the</font><font color=\"#838996\"> hole</font><font color=\"#838996\"> too.</font></span>\n"

val sampleStudyReport = listOf(
    "1.sadsadjksaljdklasdjdsasadsadjksaljdklasdjdsasdsadjksaljdklasdjdssadsadjksaljdklasdjdsaa\n\n",
    "2.sadsadjksaljdklasdjdsa\n\n",
    "3.sadsadjksaljdklasdjdsa\n\n"
)

val sampleErrorWordsWrapper = listOf("word", "passage", "am", "like", "well", "take")

val sampleErrorWords = listOf("word", "passage", "am", "like", "take", "well")

/**
 * 单次训练结果综合分 + 小节内容
 */
@Composable
fun ResultPassageContent(
    modifier: Modifier = Modifier,
    accuracyScore: Int,
    fluencyScore: Int,
    integrityScore: Int,
    mainContent: String,
    translation: String,
    reportList: List<String>? = null,
    errorWords: List<String>? = null,
    contentButtonState: ButtonUiState = ButtonUiState.INIT,
    recordBtnState: ButtonUiState = ButtonUiState.INIT,
    errorWordState: ButtonUiState = ButtonUiState.INIT,
    contentClick: () -> Unit = {},
    recordClick: () -> Unit = {},
    errorwordClick: (Int) -> Unit = {},
    errorwordClickPos: Int = 0,
) {
    // Padding is chained onto the caller's modifier, so the caller's modifiers apply first and the
    // whole column is then inset 14dp left and right and 7dp top and bottom.
    Column(
        modifier.padding(
            horizontal = 14.dp,
            vertical = 7.dp
        )
    ) {
        // 测评维度分
        Text(
            text = stringResource(id = com.iflytek.elst.library_compose.R.string.bus_str_reading),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.description)
        )
        // The three scores are passed by position, so the order written here (accuracy, fluency,
        // integrity) is the order DimensionalScore receives them in.
        DimensionalScore(
            Modifier.padding(top = 5.dp),
            accuracyScore,
            fluencyScore,
            integrityScore
        )
        DimensionalMarker(Modifier.padding(vertical = 5.dp))
        Divider(color = ElstTheme.colors.divider_1)
        // 主体内容画色
        HtmlText(
            modifier = Modifier.padding(vertical = 10.dp),
            text = mainContent,
            color = ElstTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontFamily = ELSTTextFont.englishContentFontFamily,
            lineHeight = 20.sp
        )
        // Both button states and both callbacks are passed through unchanged. Nothing here updates
        // contentButtonState or recordBtnState on a click, so the caller must supply new states
        // for the buttons to change.
        AudioRecordButton(
            onContentClick = contentClick,
            onRecordClick = recordClick,
            contentButtonState = contentButtonState,
            recordBtnState = recordBtnState
        )

        // The Spacer has no size of its own, so its 10dp top padding is the whole gap between the
        // buttons and the translation marker.
        Spacer(modifier = Modifier.padding(top = 10.dp))
        // The translation marker and translation text are always drawn, even when translation is
        // an empty string; only the two sections below are optional.
        TranslationMarker()
        MainBodyOriginContent(
            modifier = Modifier.padding(vertical = 10.dp),
            content = translation
        )
        // A null list and an empty list both leave out the whole suggestion section, title
        // included. The check also smart-casts reportList to a non-null list for the call.
        if (!reportList.isNullOrEmpty()) {
            StudyReportContent(
                reportList = reportList
            )
        }
        // Same rule as above for error words: null or empty removes the section and its header.
        // The clicked position and playback state are forwarded so the rows can choose their
        // icons.
        if (!errorWords.isNullOrEmpty()) {
            ErrorWordsContent(
                errorWords = errorWords,
                onClick = errorwordClick,
                errorwordState = errorWordState,
                errorwordClickPos = errorwordClickPos
            )
        }
    }
}

/**
 * Shows a titled suggestion block in which all report entries appear as one text rather than as
 * separate rows.
 */
@Composable
fun StudyReportContent(
    modifier: Modifier = Modifier,
    reportList: List<String>
) {
    Column(modifier) {
        SubtitleTitleMarker(title = stringResource(id = com.iflytek.elst.library_compose.R.string.bus_result_tag_suggest))
        // The joined text is cached with the list itself as its key, so a different list rebuilds
        // the text. With entries like the sample's, which already end
        // in two line breaks, the separator makes each gap three line breaks.
        val suggest = remember(reportList) {
            reportList.joinToString(separator = "\n")
        }
        // Text and modifier are passed by position. The fully qualified Modifier here is the same
        // type as the imported one.
        EnglishFontText(
            suggest,
            androidx.compose.ui.Modifier.padding(vertical = 10.dp),
            style = MaterialTheme.typography.subtitle1.copy(color = ElstTheme.colors.textPrimary)
        )
    }
}

/**
 * Builds a titled error-word table: one header row, then one row per word in list order. Clicks
 * are reported by position, so duplicate words still give different indices.
 */
@Composable
fun ErrorWordsContent(
    modifier: Modifier = Modifier,
    errorWords: List<String>,
    onClick: (Int) -> Unit = {},
    errorwordState: ButtonUiState = ButtonUiState.INIT,
    errorwordClickPos: Int = 0,
) {
    Column(modifier) {
        SubtitleTitleMarker(title = stringResource(id = com.iflytek.elst.library_compose.R.string.bus_result_tag_errorwords))
        ErrorWordsHeaderItem()
        // Rows are emitted without keys, so each one is tied to its position. Example: for
        // ["word", "passage"], tapping "passage" calls onClick(1).
        errorWords.forEachIndexed() { index, word ->
            ErrorWordsContentItem(
                word = word,
                index = index,
                onClick = onClick,
                state = errorwordState,
                errorwordClickPos = errorwordClickPos
            )
        }
    }
}

/**
 * A 30dp grey strip with two columns of equal width, matching the split used by each word row
 * below it.
 */
@Composable
private fun ErrorWordsHeaderItem(
    modifier: Modifier = Modifier
) {
    Row(
        modifier
            .height(30.dp)
            .background(color = colorResource(id = R.color.bus_color_grey1)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this text half of the row width. wrapContentWidth(Start) then keeps the
        // label at the left of that half, 14dp in from the edge.
        Text(
            text = stringResource(id = R.string.bus_str_own_word),
            modifier = Modifier
                .weight(1f)
                .padding(start = 14.dp)
                .wrapContentWidth(Alignment.Start),
            color = ElstTheme.colors.textGrey,
            fontSize = 12.sp
        )

        // Right half of the header: the label sits at the end of its half, 38dp in from the right
        // edge.
        Text(
            text = stringResource(id = R.string.bus_str_own_word),
            modifier = Modifier
                .weight(1f)
                .padding(end = 38.dp)
                .wrapContentWidth(Alignment.End),
            color = ElstTheme.colors.textGrey,
            fontSize = 12.sp
        )
    }
}

/**
 * Draws one error word and a speaker icon. Its only behaviour is to report its own index on click
 * and to choose an icon from the shared clicked position and state.
 */
@Composable
private fun ErrorWordsContentItem(
    modifier: Modifier = Modifier,
    word: String,
    index: Int,
    onClick: (Int) -> Unit = {},
    state: ButtonUiState = ButtonUiState.INIT,
    errorwordClickPos: Int = 0,
) {
    // The whole 35dp row is the tap target, not just the icon. The row only reports its index and
    // changes no state of its own.
    Row(
        modifier
            .height(35.dp)
            .clickable { onClick(index) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The word fills the left half, inset 34dp, and is drawn in the theme's bad colour.
        EnglishFontText(
            text = word,
            modifier = Modifier
                .weight(1f)
                .padding(start = 34.dp)
                .wrapContentWidth(Alignment.Start),
            color = ElstTheme.colors.bad,
            fontSize = 12.sp,
        )
        // The animated icon needs both conditions: this row's index equals errorwordClickPos and
        // state is PLAYING. Every other case uses the still icon. Example: with pos 2 and PLAYING,
        // row 2 animates and rows 0, 1 and 3 stay still. With pos 2 and INIT, all rows stay still.
        // Because errorwordClickPos defaults to 0, row 0 is the one matched until the caller
        // passes another position.
        val icon =
            if (errorwordClickPos == index) {
                if (state == ButtonUiState.PLAYING) {
                    com.iflytek.elst.library_compose.R.drawable.bus_bg_common_result_error_words_speaker_gif
                } else {
                    com.iflytek.elst.library_compose.R.drawable.bus_bg_common_result_error_words_speaker
                }
            } else {
                com.iflytek.elst.library_compose.R.drawable.bus_bg_common_result_error_words_speaker
            }
        // The icon takes the right half of the row. After the 68dp end padding,
        // wrapContentWidth(End) pushes it to the end of that space, and size(16.dp) fixes it to a
        // 16dp square.
        CoilImage(
            icon,
            null,
            Modifier
                .weight(1f)
                .padding(end = 68.dp)
                .wrapContentWidth(Alignment.End)
                .size(16.dp)
        )
    }
}

@Preview
@Composable
fun CommonPassageContentPreview() {
    ElstTheme {
    }
}

@Preview
@Composable
fun StudyReportContentPreview() {
    ElstTheme {
    }
}

@Preview
@Composable
fun ErrorWordsContentPreview() {
    ElstTheme {
    }
}
