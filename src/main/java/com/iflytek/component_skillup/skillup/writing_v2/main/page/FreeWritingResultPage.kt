/*
 * Renders the result screen for a reviewed free-writing essay from one FreeWritingReviewResult.
 * The screen has a scrolling card with the score ring and sub-scores, a content-error header with
 * the word count, the essay text with marked spans and an optional topic box, followed by a pinned
 * AI-analysis button and, in Review status, a change button. FreeWritingResultPage composes the
 * other composables from top to bottom and hands each of them the same result object.
 * generateAnnotatedText turns character ranges from the hit words and correct notes into styled
 * spans. FreeWritingResultContent keeps the latest text layout and root position in state so that
 * handleTextTap can map a tap back to a correct note.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import android.content.Context
import android.graphics.PointF
import android.widget.ImageView
import com.iflytek.library_business.utils.easyPop
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.CorrectNote
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingPageStatus
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingReviewResult
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingSummaryType
import com.iflytek.component_skillup.skillup.writing_v2.HitWord
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingAIGeneratedLabel
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingChangeButton
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingTopicLabel
import com.iflytek.elst.library_compose.base.theme.TTUDDigikyoSansFamily
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.orZero

/**
 * Lays out the whole page so that the scrolling section takes the height left after the bottom
 * AI-analysis text and the optional change button, which keeps those two visible while the essay
 * scrolls. Every value shown is read from reviewResult. The callbacks are passed through to child
 * composables or invoked from click and tap handlers.
 */
@Composable
fun FreeWritingResultPage(
    reviewResult: FreeWritingReviewResult,
    pageStatus: FreeWritingPageStatus,
    goToEdit: () -> Unit,
    goToAIAnalysis: (Int, String) -> Unit,
    showIntroduction: () -> Unit = {},
    textClickAction: (CorrectNote, PointF) -> Unit
) {
    // Remembered across recompositions, so the scroll position survives recomposition of this
    // page.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // weight(1f) makes the outer Column measure this scrolling column last with the remaining
        // height. Without it, this first child would be measured first and could take all the
        // height, pushing the bottom button off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(0.dp, 16.dp)
                .verticalScroll(scrollState),
        ) {
            // Padding is applied before background, so the white rounded card is inset by 16dp on
            // each side and the padding acts as an outer margin rather than inner spacing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 0.dp)
                    .background(
                        color = colorResource(id = R.color.common_white),
                        shape = RoundedCornerShape(8.dp)
                    ),
            ) {

                // Aligned to the card's end edge on its own; the other children keep the Column's
                // default start alignment.
                FreeWritingAIGeneratedLabel(Modifier.align(Alignment.End))

                // 评价信息
                FreeWritingResultEvaluation(
                    reviewResult,
                    Modifier.padding(0.dp, 16.dp),
                    showIntroduction = showIntroduction
                )

                // 内容纠错
                FreeWritingResultTitle(reviewResult)

                // 文章批改
                val content = reviewResult.correct_full.orEmpty()
                // Null lists become empty lists, so the content composable always gets non-null
                // input; with both lists empty, the essay shows without any marks.
                val hitWordList = reviewResult.correct_full_hit_words.orEmpty()
                val correctNoteList = reviewResult.correct_notes.orEmpty()

                FreeWritingResultContent(
                    content, hitWordList, correctNoteList,
                    modifier = Modifier.padding(16.dp, 0.dp),
                    textClickAction = textClickAction
                )

                Spacer(Modifier.height(16.dp))
            }

            // 题目信息
            val topic = reviewResult.topic
            // isNullOrEmpty skips the whole box, including its top spacer, when there is no topic,
            // so no empty gap is left under the card.
            if (!topic.isNullOrEmpty()) {
                Spacer(Modifier.height(12.dp))
                // The order padding, background, padding gives a 16dp side margin outside the
                // rounded fill, then 16dp of inner spacing around the label and the topic text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 0.dp)
                        .background(Color(0xFFEBEFF7), RoundedCornerShape(8.dp))
                        .padding(16.dp)
                ) {
                    FreeWritingTopicLabel()
                    Spacer(Modifier.height(12.dp))
                    HtmlText(
                        modifier = Modifier,
                        text = topic,
                        color = colorResource(R.color.common_title),
                        fontSize = 13.sp,
                        fontFamily = TTUDDigikyoSansFamily
                    )
                }
            }
        }

        // 查看AI批改
        val aiAnalysisText = stringResource(R.string.su_free_writing_see_ai_analysis)
        // Placed outside the scrolling column, so it stays pinned under it. The gradient is drawn
        // before the vertical padding is applied, so the gradient fills the full padded height.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFFCD38F2),
                            Color(0xFF386CF2)
                        )
                    )
                )
                .padding(0.dp, 12.dp)
                .debounceClickable(onClick = {
                    goToAIAnalysisClick(goToAIAnalysis, reviewResult)
                }),
            text = aiAnalysisText,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.common_white),
            fontSize = 18.sp
        )

        // 修改
        if (pageStatus == FreeWritingPageStatus.Review) {
            // The change button is shown only while pageStatus is Review; in any other status the
            // page renders no change button.
            FreeWritingChangeButton(isArrowUp = true, iconClick = goToEdit)
        }
    }
}

/**
 * One legend row: a small colored square, the caption for the given type and, when score is not
 * negative, the score pushed to the row's end. The default score of -1.0 hides the score. Callers
 * in this file pass scores through orZero(), so the score shows unless that value is negative.
 * Both when expressions have no else branch, so adding a constant to FreeWritingSummaryType
 * requires a caption and a color here before the code compiles.
 */
@Composable
fun FreeWritingSummaryItem(
    type: FreeWritingSummaryType,
    modifier: Modifier = Modifier,
    score: Double = -1.0
) {
    val desc = when (type) {
        FreeWritingSummaryType.TOTAL -> stringResource(R.string.su_str_total)
        FreeWritingSummaryType.CONTENT -> stringResource(R.string.su_str_content)
        FreeWritingSummaryType.STRUCTURE -> stringResource(R.string.su_str_structure)
        FreeWritingSummaryType.VOCABULARY -> stringResource(R.string.su_str_vocabulary)
        FreeWritingSummaryType.GRAMMAR -> stringResource(R.string.su_str_grammar)
    }
    val bubbleColor = when (type) {
        FreeWritingSummaryType.TOTAL -> Color(0xffAAC50F)
        FreeWritingSummaryType.CONTENT -> Color(0xff10C7A6)
        FreeWritingSummaryType.STRUCTURE -> Color(0xff4184F7)
        FreeWritingSummaryType.VOCABULARY -> Color(0xffCD38F3)
        FreeWritingSummaryType.GRAMMAR -> Color(0xff48E6FE)
    }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Spacer(
            modifier = Modifier
                .size(10.dp)
                .background(color = bubbleColor, RoundedCornerShape(2.dp))
        )
        Spacer(Modifier.width(10.dp))
        // alignByBaseline on both texts lines caption and score up on their first baseline instead
        // of the row's centered alignment.
        Text(
            modifier = Modifier.alignByBaseline(),
            text = desc,
            fontSize = 12.sp,
            color = colorResource(id = R.color.common_title),
            fontWeight = FontWeight.Medium
        )
        // The weighted spacer pushes the score to the end of the row. For example, a score of 12.5
        // prints as "12.5" followed by the bus_score string, and 12.0 keeps its ".0" because the
        // Double is formatted with its default toString.
        if (score >= 0) {
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.alignByBaseline(),
                text = "$score${stringResource(id = R.string.bus_score)}",
                fontSize = 12.sp,
                color = colorResource(id = R.color.common_title),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Builds the score section: a 75dp ring filled from score_rate with the percentage in its center
 * and the total_score text beside it, then a header row with an instruction icon, then four
 * sub-score rows in the fixed order content, structure, vocabulary, grammar.
 */
@Composable
fun FreeWritingResultEvaluation(
    reviewResult: FreeWritingReviewResult,
    modifier: Modifier = Modifier,
    showIntroduction: () -> Unit = {}
) {
    // The score box on top and the sub-scores below it, each the card's width, so the captions
    // and points fit on a narrow screen.
    Column(
        modifier = modifier
            .padding(16.dp, 0.dp)
            .fillMaxWidth(),
    ) {
        // 圆形评分
        Row(
            modifier = Modifier
                .height(128.dp)
                .fillMaxWidth()
                .background(
                    color = Color(0xFFE0F2FD),
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Weighted spacers at both ends split the spare width equally, which centers the ring
            // and the evaluation text as one group.
            Spacer(Modifier.weight(1f))

            Box(
                modifier = Modifier.size(75.dp), contentAlignment = Alignment.TopStart
            ) {
                // score_rate is read as a percentage: a rate of 85 gives progress 0.85f, and a
                // null rate gives 0f, an empty ring.
                CircularProgressIndicator(
                    progress = (reviewResult.score_rate ?: 0) / 100f,
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(id = R.color.common_theme),
                    strokeWidth = 8.dp,
                    backgroundColor = colorResource(id = R.color.common_white),
                    strokeCap = StrokeCap.Round
                )
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Shows the same rate as the ring, but reads it through orZero() rather than
                    // the elvis default used for the progress value.
                    Text(
                        text = "${reviewResult.score_rate.orZero()}",
                        fontSize = 20.sp,
                        color = colorResource(id = R.color.common_title),
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "%",
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.common_title),
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(Modifier.width(12.dp))

            // 评价
            Column(
                modifier = Modifier.wrapContentWidth()
            ) {
                Text(
                    text = stringResource(id = R.string.su_free_writing_evaluate),
                    fontSize = 13.sp,
                    color = colorResource(id = R.color.common_subtitle),
                )
                // total_score, or an empty string when it is null, is passed as the argument to
                // String.format on the su_free_writing_score resource.
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.su_free_writing_score).format(reviewResult.total_score.orEmpty()),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.common_title),
                )
            }

            Spacer(Modifier.weight(1f))
        }

        Spacer(Modifier.height(12.dp))

        // 分项评价
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.su_free_writing_viewpoint_evaluation),
                    fontSize = 13.sp,
                    color = colorResource(id = R.color.common_subtitle),
                )

                Spacer(Modifier.weight(1f))
                // The icon only forwards to showIntroduction, whose default does nothing, so a
                // caller that wants the explanation to appear must supply that callback.
                ELSTIcon(
                    modifier = Modifier
                        .size(20.dp)
                        .debounceClickable(onClick = {
                            showIntroduction()
                        }),
                    id = R.drawable.bus_icon_instruction,
                    tint = Color(0xFFFFB11B)
                )
            }

            // Only the four sub-score types are listed here, and each row is given its own score
            // field from reviewResult.
            FreeWritingSummaryItem(
                FreeWritingSummaryType.CONTENT,
                score = reviewResult.content_score.orZero()
            )
            FreeWritingSummaryItem(
                FreeWritingSummaryType.STRUCTURE,
                score = reviewResult.structure_score.orZero()
            )
            FreeWritingSummaryItem(
                FreeWritingSummaryType.VOCABULARY,
                score = reviewResult.vocabulary_score.orZero()
            )
            FreeWritingSummaryItem(
                FreeWritingSummaryType.GRAMMAR,
                score = reviewResult.grammar_score.orZero()
            )
        }
    }
}


/**
 * Header for the marked essay: an accent bar, a heading whose first part is shown in red6, an
 * optional link to the engine picture, a divider, and then the word count colored by whether it
 * falls within the limits.
 */
@Composable
fun FreeWritingResultTitle(
    reviewResult: FreeWritingReviewResult,
    modifier: Modifier = Modifier
) {
    // Captured during composition because openEnginePic runs later inside a click callback, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                Modifier
                    .size(width = 2.dp, height = 12.dp)
                    .background(
                        colorResource(id = R.color.common_theme), RoundedCornerShape(2.dp)
                    )
            )

            // The red span covers only the su_free_writing_red string; the text appended after it
            // takes the Text's own title color.
            val annotatedStringText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.bus_color_red6),
                    )
                ) {
                    append(stringResource(R.string.su_free_writing_red))
                }
                append(stringResource(R.string.su_free_writing_content_error_first))
            }

            Text(
                annotatedStringText, modifier = Modifier.padding(start = 4.dp),
                fontSize = 14.sp,
                color = colorResource(id = R.color.common_title),
                fontWeight = FontWeight.Bold,
            )

            Spacer(Modifier.weight(1f))

            // The link appears only when engine_pic is non-empty, so openEnginePic is never
            // reached from here with an empty picture value.
            if (!reviewResult.engine_pic.isNullOrEmpty()) {
                Text(
                    modifier = Modifier.debounceClickable(onClick = {
                        openEnginePic(context = context, reviewResult = reviewResult)
                    }),
                    text = stringResource(id = R.string.bus_str_comp_check_rec_pic),
                    color = colorResource(id = R.color.common_theme),
                    fontSize = 12.sp
                )
            }
        }

        Spacer(Modifier.height(12.dp))
        Divider(
            modifier = Modifier.padding(16.dp, 0.dp),
            color = colorResource(id = R.color.bus_color_divider),
            startIndent = 0.dp,
            thickness = 1.dp
        )

        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp, 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.alignByBaseline(),
                text = stringResource(id = R.string.su_free_writing_word_count),
                fontSize = 13.sp,
                color = colorResource(id = R.color.common_title),
            )


            val maxWordLimit = reviewResult.max_word_limit.orZero()
            val minWordLimit = reviewResult.min_word_limit.orZero()
            val wordNumber = reviewResult.word_number.orZero()

            // When both limits are 0, the count gets the no-score color. Otherwise the range is
            // inclusive at both ends: with min 80 and max 120, counts of 80, 100 and 120 use the
            // good color, while 79 or 121 use the bad one.
            val wordNumberColor = if (minWordLimit == 0 && maxWordLimit == 0) {
                R.color.bus_color_score_noscore
            } else {
                if (wordNumber <= maxWordLimit && wordNumber >= minWordLimit) {
                    R.color.bus_color_score_good
                } else {
                    R.color.bus_color_score_bad
                }
            }

            Text(
                text = "$wordNumber",
                modifier = Modifier
                    .padding(start = 3.dp)
                    .alignByBaseline(),
                fontSize = 13.sp,
                color = colorResource(id = wordNumberColor),
            )
        }
    }

}

/**
 * Shows the essay with its marks and turns taps into note clicks. Two pieces of state feed the tap
 * handler: the last TextLayoutResult from onTextLayout, and the Text's position in root
 * coordinates from onGloballyPositioned. Taps are ignored until the first layout arrives.
 */
@Composable
fun FreeWritingResultContent(
    content: String,
    hitWordList: List<HitWord>,
    correctNoteList: List<CorrectNote>,
    modifier: Modifier = Modifier,
    textClickAction: (CorrectNote, PointF) -> Unit = { _, _ -> }
) {
    // Held in state and read inside the gesture lambda when a tap happens, so each tap sees the
    // latest layout without restarting pointerInput.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    var componentPosition by remember { mutableStateOf(Offset.Zero) }

    // HitWordList里的内容标红，CorrectNoteList里的内容设置背景色
    // 要根据这个生成AnnotatedString
    val annotatedString = generateAnnotatedText(content, hitWordList, correctNoteList)

    // The annotated string above is not remembered, so it is rebuilt on every recomposition of
    // this composable.
    Text(
        modifier = modifier
            .onGloballyPositioned {
                // positionInRoot makes the PointF later handed to textClickAction relative to the
                // root layout rather than to this Text.
                componentPosition = it.positionInRoot()
            }
            .pointerInput(correctNoteList, textClickAction) {
                // pointerInput is keyed on correctNoteList and textClickAction, so a new list or
                // callback restarts this detector; the layout and position need no key because
                // they are state values read on each tap.
                detectTapGestures { offset ->
                    handleTextTap(
                        offset,
                        correctNoteList,
                        textLayoutResult,
                        componentPosition,
                        textClickAction
                    )
                }
            },
        text = annotatedString,
        color = colorResource(R.color.common_title),
        fontSize = 13.sp,
        fontFamily = TTUDDigikyoSansFamily,
        onTextLayout = { textLayoutResult = it },
    )
}


/**
 * This function is not a composable, so the red is resolved through getColorCompat instead of
 * colorResource. The full text is appended once under a 16sp line-height paragraph style, and
 * spans are then layered on by character range. Hit words get red text, correct notes get the
 * fixed background color, and a character covered by both gets both styles. The ranges are
 * end-exclusive, as addStyle expects.
 */
fun generateAnnotatedText(
    content: String,
    hitWordList: List<HitWord>,
    correctNoteList: List<CorrectNote>
): AnnotatedString {
    val red = Color(getColorCompat(R.color.bus_color_red6))
    val backgroundColor = Color(0xFFFFFF00)

    return buildAnnotatedString {
        withStyle(ParagraphStyle(lineHeight = 16.sp)) {
            append(content)
        }
        hitWordList.forEach {
            // Clamping keeps each span inside content. With 10 characters of content, a hit word
            // 8..15 becomes 8..10, while 12..5 becomes 10..10, an empty span, because an end
            // before the start is first raised to the start.
            val start = minOf(it.start_pos.orZero(), content.length)
            val end = minOf(maxOf(it.end_pos.orZero(), start), content.length)
            addStyle(
                SpanStyle(color = red), start, end
            )
        }
        correctNoteList.forEach {
            // Same clamping as for hit words, so a note range past the end of the text is trimmed
            // instead of reaching addStyle out of bounds.
            val start = minOf(it.startPos.orZero(), content.length)
            val end = minOf(maxOf(it.endPos.orZero(), start), content.length)
            addStyle(SpanStyle(background = backgroundColor), start, end)
        }
    }
}

/**
 * A null log_id goes through orZero() and a null guid becomes an empty string, so the callback
 * always receives non-null arguments.
 */
private fun goToAIAnalysisClick(
    goToAIAnalysis: (Int, String) -> Unit,
    reviewResult: FreeWritingReviewResult
) = goToAIAnalysis(reviewResult.log_id.orZero(), reviewResult.guid ?: "")

/**
 * Opens the engine picture in the image viewer; there is no source view to animate from.
 */
private fun openEnginePic(context: Context, reviewResult: FreeWritingReviewResult) =
    (null as ImageView?).easyPop(context, reviewResult.engine_pic.orEmpty())

/**
 * Hit-tests a tap on the essay text against the correct notes and reports the first note that
 * covers the tapped character, with the tap shifted into root coordinates.
 */
private fun handleTextTap(
    tapOffset: Offset,
    correctNoteList: List<CorrectNote>,
    textLayoutResult: TextLayoutResult?,
    componentPosition: Offset,
    textClickAction: (CorrectNote, PointF) -> Unit
) {
    // A tap before the first layout pass has no layout to query and is dropped.
    val layout = textLayoutResult ?: return
    // getOffsetForPosition maps the local tap position to a character offset in the laid-out text.
    val offsetForPosition = layout.getOffsetForPosition(tapOffset)
    // Adding the Text's root position to the local tap converts the tap into root coordinates for
    // the callback.
    val point = PointF(componentPosition.x + tapOffset.x, componentPosition.y + tapOffset.y)
    // Both bounds are inclusive here, unlike the end-exclusive spans: a note 5..9 matches taps
    // that resolve to any offset from 5 through 9. When notes overlap, the earliest one in list
    // order wins.
    val correctNote = correctNoteList.firstOrNull {
        it.startPos.orZero() <= offsetForPosition && it.endPos.orZero() >= offsetForPosition
    }
    // A tap that falls outside every note does nothing.
    if (correctNote != null) {
        textClickAction(correctNote, point)
    }
}
