/*
 * Renders the cause-analysis tab of a free-writing result: a header with the number of corrected
 * sentences, then a shadowed white card holding an AI-generated label and either an empty-state
 * illustration or one numbered entry per sentence. Each entry passes the original sentence and its
 * hit words to FreeWritingResultContent, then lists a grey box per error with its type and hint,
 * and ends with a tinted box holding the revised sentence. Data flows one way, from the
 * CorrectSentence list down through the item, error and revision composables, and none of them
 * keeps local state.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis.page

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity.CorrectSentence
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity.Error
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingAIGeneratedLabel
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingResultContent
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.library_common.utils.orZero

/**
 * A null list and an empty list behave the same: the header shows a count of zero and the card
 * shows the empty page.
 */
@Composable
fun FreeWritingCauseAnalysisPage(
    correctSentenceList: List<CorrectSentence>?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.su_free_writing_error_count))
                withStyle(SpanStyle(color = colorResource(R.color.bus_color_red6))) {
                    // A null list gives a null size, and orZero is applied to it before printing.
                    // Three sentences print "3" in red right after the label.
                    append(correctSentenceList?.size.orZero().toString())
                }
            },
            fontSize = 13.sp,
            color = colorResource(R.color.common_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(2.dp, shape = RoundedCornerShape(8.dp))
                .background(
                    color = colorResource(R.color.common_white),
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label is placed at the card's end edge, above both the empty and the filled
            // branch.
            FreeWritingAIGeneratedLabel(modifier = Modifier.align(Alignment.End))

            if (correctSentenceList.isNullOrEmpty()) {
                // The fixed 420dp height gives the empty state a set size inside the card.
                FreeWritingAnalysisEmptyPage(modifier = Modifier.height(420.dp))
            } else {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The isNullOrEmpty check above lets Kotlin smart-cast the list to non-null
                    // here.
                    correctSentenceList.forEachIndexed { index, correctSentence ->
                        if (0 != index) {
                            // The gap goes only between entries, never before the first, so three
                            // entries get two 16dp gaps.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        FreeWritingCauseAnalysisItem(
                            index = index,
                            correctSentence = correctSentence,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The index is zero-based, and the badge shows index + 1, so the first entry reads "1".
 */
@Composable
fun FreeWritingCauseAnalysisItem(
    index: Int,
    correctSentence: CorrectSentence,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 24dp circular badge centres its number horizontally only. Vertical placement
            // follows the Text's own line layout.
            Text(
                text = "${index + 1}",
                fontSize = 13.sp,
                color = colorResource(R.color.common_white),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = colorResource(R.color.common_theme),
                        shape = CircleShape
                    )
            )

            Spacer(modifier = Modifier.width(12.dp))

            // correctNoteList is always passed empty here, so only the hit words list is taken from the
            // sentence.
            FreeWritingResultContent(
                content = correctSentence.original_sentence.orEmpty(),
                hitWordList = correctSentence.original_sentence_hit_words.orEmpty(),
                correctNoteList = emptyList()
            )
        }

        // Errors and the revision appear only when the error list is non-empty. A sentence with a
        // revision but no errors shows just its original text.
        if (!correctSentence.error.isNullOrEmpty()) {
            // Every error is preceded by an 8dp spacer, so the first box sits 8dp below the
            // sentence row.
            correctSentence.error.forEach { errorItem ->
                Spacer(Modifier.height(8.dp))
                FreeWritingCauseAnalysisErrorItem(
                    error = errorItem
                )
            }

            Spacer(Modifier.height(8.dp))
            // A null revision becomes an empty string, and the revision item then draws nothing.
            // This leaves only the trailing 8dp spacer.
            FreeWritingCauseAnalysisRevisionItem(
                revision = correctSentence.revision.orEmpty()
            )
        }
    }
}

@Composable
fun FreeWritingCauseAnalysisErrorItem(
    error: Error
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.common_background),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The type line is skipped for null or whitespace-only text. The hint below uses
        // isNullOrEmpty instead, so a whitespace-only hint is still shown.
        if (!error.error_type.isNullOrBlank()) {
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(R.color.common_subtitle))) {
                        append(stringResource(R.string.su_str_content) + "：")
                    }
                    withStyle(SpanStyle(color = colorResource(R.color.common_title))) {
                        // The smart cast from the check above lets the nullable field be appended
                        // as a String.
                        append(error.error_type)
                    }
                },
                fontSize = 13.sp,
                color = colorResource(R.color.common_title)
            )
        }

        if (!error.mistake_hint.isNullOrEmpty()) {
            // This 12dp spacer is added whenever a hint is shown, including when no type line
            // comes before it.
            Spacer(Modifier.height(12.dp))
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(R.color.common_subtitle))) {
                        append(stringResource(R.string.bus_writing_recognition_tips) + "：")
                    }
                    withStyle(SpanStyle(color = colorResource(R.color.common_title))) {
                        append(error.mistake_hint)
                    }
                },
                fontSize = 13.sp,
                color = colorResource(R.color.common_title)
            )
        }
    }
}

@Composable
fun FreeWritingCauseAnalysisRevisionItem(
    revision: String
) {
    // An empty revision renders nothing at all, not even the tinted box.
    if (revision.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color("#E7F9F6".toColorInt()),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(R.color.common_subtitle))) {
                        append(stringResource(R.string.su_free_writing_change_after))
                    }
                    // The revision text has no span style, so it takes the Text's common_title
                    // colour. Only the label before it is in the subtitle colour.
                    append(revision)
                },
                fontSize = 13.sp,
                color = colorResource(R.color.common_title)
            )
        }
    }
}

@Composable
fun FreeWritingAnalysisEmptyPage(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier, such as the 420dp height, sizes this Box. The inner column's
    // align(Center) overrides the TopStart default, so the content is centred vertically.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 160dp illustration sits above the centred no-error message.
            ELSTIcon(
                id = R.drawable.su_icon_free_writing_analysis_empty,
                modifier = Modifier.size(160.dp),
            )
            Text(
                text = stringResource(R.string.su_free_writing_no_error),
                fontSize = 13.sp,
                color = colorResource(R.color.common_subtitle),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            )
        }
    }
}
