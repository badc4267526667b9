/*
 * Reusable Jetpack Compose building blocks for a question result screen: score lines, a colour
 * legend, feedback and source text, a translation tag, play buttons, section headers, badges,
 * answer rows, a clickable image and an explanation link. Every composable is stateless. Callers
 * pass in finished scores, strings, button states and click callbacks, and they react to clicks by
 * changing those inputs. Colours and typography come from `ElstTheme.colors` and
 * `MaterialTheme.typography`. `AnswerContainer` is built from `AnswerContentItem`. The previews at
 * the end wrap each component in `ElstTheme` so the theme colours resolve.
 */
package com.iflytek.elst.library_compose.questionsets.result

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.theme.ELSTTextFont
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.base.utils.CoilImage
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.elst.library_compose.ui.EnglishFontText
import java.io.File

/**
 * Each label joins a localized prefix resource, the raw integer and a unit resource. For example,
 * `accuracyScore = 1` renders the accuracy prefix, then "1", then the score suffix. No clamping or
 * number formatting is done, so a negative value or a large value is shown exactly as passed.
 */
@Composable
fun DimensionalScore(
    modifier: Modifier = Modifier,
    accuracyScore: Int,
    fluencyScore: Int,
    integrityScore: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.bus_accuracy_colon)+accuracyScore+stringResource(id = R.string.bus_score),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.textSecondary)
        )
        // The fixed 14dp gaps keep the three score labels on one line with no wrapping logic, so
        // very long localized strings can overflow the row.
        Spacer(modifier = Modifier.width(14.dp))
        Text(
            text = stringResource(id = R.string.bus_fluency_colon)+fluencyScore+stringResource(id = R.string.bus_score),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.textSecondary)
        )
        Spacer(modifier = Modifier.width(14.dp))
        Text(
            text = stringResource(id = R.string.bus_completeness_colon)+integrityScore+stringResource(id = R.string.bus_score),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.textSecondary)
        )
    }
}

/**
 * Draws a four-entry legend in a fixed order: good, notBad, bad, noScore. Each swatch and its
 * label use the same theme colour token, so the legend matches any text coloured with those tokens
 * elsewhere.
 */
@Composable
fun DimensionalMarker(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DimensionalMarkerPrefix(color = ElstTheme.colors.good)
        Spacer(modifier = Modifier.width(7.dp))
        Text(
            text = stringResource(id = R.string.bus_result_tag_green),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.good)
        )
        Spacer(modifier = Modifier.width(18.dp))
        DimensionalMarkerPrefix(color = ElstTheme.colors.notBad)
        Spacer(modifier = Modifier.width(7.dp))
        Text(
            text = stringResource(id = R.string.bus_result_tag_yellow),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.notBad)
        )
        Spacer(modifier = Modifier.width(18.dp))
        DimensionalMarkerPrefix(color = ElstTheme.colors.bad)
        Spacer(modifier = Modifier.width(7.dp))
        Text(
            text = stringResource(id = R.string.bus_result_tag_red),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.bad)
        )
        Spacer(modifier = Modifier.width(18.dp))
        DimensionalMarkerPrefix(color = ElstTheme.colors.noScore)
        Spacer(modifier = Modifier.width(7.dp))
        Text(
            text = stringResource(id = R.string.bus_result_tag_grey),
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.noScore)
        )
        // This trailing spacer adds 18dp after the last label, so the row is wider than its
        // visible content.
        Spacer(modifier = Modifier.width(18.dp))
    }
}

/**
 * The corner radius of 10dp is more than half the 10dp height, so both ends are fully rounded into
 * a pill. `background` comes after the size modifiers, so it fills exactly the 20x10dp box.
 */
@Composable
private fun DimensionalMarkerPrefix(
    modifier: Modifier = Modifier,
    color: Color
) {
    Spacer(
        modifier = modifier
            .width(20.dp)
            .height(10.dp)
            .background(color = color, RoundedCornerShape(10.dp))
    )
}

/**
 * Takes an `AnnotatedString` so span styles set by the caller survive. The base style only
 * supplies the secondary colour and 16sp, which any span overrides.
 */
@Composable
fun MainBodyFeedbackContent(
    modifier: Modifier = Modifier,
    content: AnnotatedString
) {
    EnglishFontText(
        text = content,
        modifier = modifier,
        style = MaterialTheme.typography.subtitle2.copy(
            color = ElstTheme.colors.textSecondary,
            fontSize = 16.sp
        )
    )
}

/**
 * The content is handed to `HtmlText` as markup, so tags in the string are interpreted rather than
 * shown literally.
 */
@Composable
fun MainBodyOriginContent(
    modifier: Modifier = Modifier,
    content: String
) {
    HtmlText(
        modifier = modifier,
        text = content,
        style = MaterialTheme.typography.subtitle1.copy(
            color = ElstTheme.colors.textPrimary
        )
    )
}

@Composable
fun TranslationMarker(modifier: Modifier = Modifier) {
    // `background` is applied before `padding`, so the rounded tinted fill also covers the 8dp by
    // 1dp padding. Reversing the two would leave the padding outside the fill.
    Row(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.bus_color_bg_common_translation),
                RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 8.dp, vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.bus_bg_common_tranlstion_drawable_left),
            contentDescription = null,
            modifier = Modifier.size(11.dp),
            tint = ElstTheme.colors.iconSecondary
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = stringResource(id = R.string.bus_result_tag_translation),
            color = ElstTheme.colors.iconSecondary,
            fontSize = 12.sp
        )
    }

}

/**
 * Each `ButtonUiState` maps to its own drawable. Both `when` expressions have no `else` branch, so
 * adding a state value will not compile until both branches handle it. The caller owns both states
 * and must update them from the click callbacks for the icons to change.
 */
@Composable
fun AudioRecordButton(
    modifier: Modifier = Modifier,
    showAudio: Boolean = true,
    showRecord: Boolean = true,
    onContentClick: () -> Unit = {},
    onRecordClick: () -> Unit = {},
    contentButtonState: ButtonUiState = ButtonUiState.INIT,
    recordBtnState: ButtonUiState = ButtonUiState.INIT
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (showAudio) {
            Image(
                painter = painterResource(id = when (contentButtonState) {
                    ButtonUiState.INIT -> R.drawable.bus_ic_result_page_audio_static_play_btn
                    ButtonUiState.PLAYING -> R.drawable.bus_ic_result_page_audio_playing_btn
                    ButtonUiState.PAUSE -> R.drawable.bus_ic_result_page_audio_pause_btn
                }),
                contentDescription = null,
                modifier = Modifier
                    .size(35.dp)
                    .clickable(onClick = onContentClick)
            )
        }
        if (showRecord) {
            // The spacer belongs to the record branch. With `showAudio` false, the record button
            // still starts 10dp in. With `showRecord` false, no gap is left.
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(id = when (recordBtnState) {
                    ButtonUiState.INIT -> R.drawable.bus_ic_result_page_record_static_play_btn
                    ButtonUiState.PLAYING -> R.drawable.bus_ic_result_page_record_playing_btn
                    ButtonUiState.PAUSE -> R.drawable.bus_ic_result_page_record_pause_btn
                }),
                contentDescription = null,
                modifier = Modifier
                    .size(35.dp)
                    .clickable(onClick = onRecordClick)
            )
        }
    }
}

/**
 * Draws a 35dp full-width strip whose fill is the description colour at 10% alpha, with the title
 * in the same colour at full opacity.
 */
@Composable
fun SubtitleTitleMarker(modifier: Modifier = Modifier,title:String) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(35.dp)
            .background(color = ElstTheme.colors.description.copy(alpha = .1f)),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 14.dp),
            style = MaterialTheme.typography.subtitle1.copy(
                color = ElstTheme.colors.description
            )
        )
    }
}

/**
 * Puts "No." in front of the index, so an index of "1" renders as "No.1". The explicit 14sp
 * `fontSize` takes precedence over the font size in the typography style.
 */
@Composable
fun IndexMark(
    modifier: Modifier = Modifier,
    index: String
) {
    Text(
        text = "No.$index",
        modifier = modifier
            .background(color = ElstTheme.colors.brand, shape = RoundedCornerShape(5.dp))
            .padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ),
        fontSize = 14.sp,
        style = MaterialTheme.typography.subtitle1.copy(color = ElstTheme.colors.uiBackground)
    )
}

/**
 * Same badge as `IndexMark`: uiBackground-coloured text on a brand-coloured rounded fill, with the
 * text shown unchanged.
 */
@Composable
fun TextMark(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier
            .background(color = ElstTheme.colors.brand, shape = RoundedCornerShape(5.dp))
            .padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ),
        fontSize = 14.sp,
        style = MaterialTheme.typography.subtitle1.copy(color = ElstTheme.colors.uiBackground)
    )
}

/**
 * The user's answer row is always shown with a right or wrong icon. The correct-answer row is
 * added only when `answerRight` is false, and it shows no icon. The same `answerType` applies to
 * both rows.
 */
@Composable
fun AnswerContainer(
    modifier: Modifier = Modifier,
    answerRight: Boolean,
    userAnswer: String,
    rightAnswer: String,
    answerType: String = "text"
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnswerContentItem(
            labelName = stringResource(id = R.string.bus_listening_choose),
            answerType = answerType,
            answerContent = userAnswer,
            answerRight = answerRight,
            showResult = true
        )
        if (!answerRight) {
            // `showResult` is false here, so the correct answer never gets a wrong-answer icon
            // next to it.
            AnswerContentItem(
                labelName = stringResource(id = R.string.bus_listening_right_answer),
                answerType = answerType,
                answerContent = rightAnswer,
                answerRight = false,
                showResult = false
            )
        }
    }
}

/**
 * Stacks an HTML-rendered label over a Box that holds either text or an image. The result icon, if
 * shown, is drawn in the same Box.
 */
@Composable
fun AnswerContentItem(
    modifier: Modifier = Modifier,
    labelName: String,
    answerType: String,
    answerContent: String,
    answerRight: Boolean = false,
    showResult: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HtmlText(
            text = labelName,
            fontSize = 14.sp,
            fontFamily = ELSTTextFont.englishContentFontFamily,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.subtitle1.copy(color = ElstTheme.colors.description)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This is an exact string match. Any other value, such as "image", sends
            // `answerContent` down the file-path branch.
            if (answerType == "text") {
                // The 18dp end padding leaves room for the 12dp result icon, which is aligned to
                // the end of the same Box, so the icon does not sit on top of the text.
                HtmlText(
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .fillMaxWidth(),
                    text = answerContent,
                    fontSize = 14.sp,
                    fontFamily = ELSTTextFont.englishContentFontFamily,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.subtitle1.copy(color = ElstTheme.colors.textSecondary)
                )
            } else {
                // `align(Center)` positions the image Box in the middle of the full-width parent,
                // unlike the text branch, which starts at the top left.
                Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart) {
                    // `answerContent` is treated as a local filesystem path and turned into a file
                    // URI. Coil then loads that URI asynchronously into a fixed 120x90dp area.
                    val uri = Uri.fromFile(File(answerContent))
                    Image(
                       painter = rememberAsyncImagePainter(uri),
                        contentDescription = null,
                        modifier = Modifier.size(120.dp,90.dp),
                        alignment = Alignment.Center
                    )
                }
            }
            if (showResult){
                // Picks the right or wrong drawable from `answerRight`. This only takes effect
                // when `showResult` is true.
                val resId = if (answerRight){
                    R.drawable.bus_icon_select_right
                }else R.drawable.bus_icon_select_wrong
                Box(modifier = Modifier.align(Alignment.CenterEnd), contentAlignment = Alignment.TopStart){
                    Image(
                        painter = painterResource(id = resId),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            }
        }

    }
}

@Composable
fun ClickableImage(
    modifier: Modifier = Modifier,
    image: String,
    onImageClick: (image:String) -> Unit
) {
    // The click callback receives the same `image` string that `CoilImage` loads. The image fills
    // the caller's modifier, so the caller decides the size.
    Box(
        modifier = modifier.clickable(onClick = { onImageClick(image) }),
        contentAlignment = Alignment.TopStart
    ) {
        CoilImage(
            data = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun ExplanationText(
    modifier: Modifier = Modifier,
    onExplanationClick: () -> Unit
) {
    // `wrapContentWidth(Alignment.End)` sizes the text to its content and pushes it to the end of
    // any extra width. Because `clickable` is applied after it, only the text area responds to
    // taps.
    Text(
        text = stringResource(id = R.string.bus_explanation),
        modifier = modifier
            .wrapContentWidth(Alignment.End)
            .clickable {
                onExplanationClick()
            },
        color = ElstTheme.colors.brand,
        fontSize = 14.sp,
        style = TextStyle(
            textDecoration = TextDecoration.Underline
        )
    )
}

/**
 * Each preview wraps its component in `ElstTheme` so the `ElstTheme.colors` values it reads
 * resolve as they do in the app.
 */
@Preview
@Composable
fun DimensionalScorePreview() {
    ElstTheme {
        DimensionalScore(accuracyScore = 1, fluencyScore = 3, integrityScore = 4)
    }
}

@Preview
@Composable
fun DimensionalMarkerPreview() {
    ElstTheme {
        DimensionalMarker()
    }
}

@Preview
@Composable
fun TranslationMarkerPreview() {
    ElstTheme {
        TranslationMarker()
    }
}

@Preview
@Composable
fun AudioRecordButtonPreview() {
    ElstTheme {
        AudioRecordButton()
    }
}

@Preview
@Composable
fun SubtitleTitleMarkerPreview() {
    ElstTheme {
        SubtitleTitleMarker(title = "题干要点")
    }
}

@Preview
@Composable
fun AnswerContainerPreview() {
    ElstTheme {
        // `answerRight` is false, so this preview shows both the user's row and the correct-answer
        // row.
        AnswerContainer(
            modifier = Modifier.padding(all = 14.dp),
            answerRight = false,
            userAnswer = "Blablabla",
            rightAnswer = "No answer"
        )
    }
}

@Preview
@Composable
fun IndexMarkPreview() {
    ElstTheme {
        IndexMark(index = "1")
    }
}

@Preview
@Composable
fun ExplanationTextPreview() {
    ElstTheme {
        // An empty callback is passed because the preview only needs to show the underlined link.
        ExplanationText {

        }
    }
}
