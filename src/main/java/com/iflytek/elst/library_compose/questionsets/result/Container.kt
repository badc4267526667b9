/*
 * Builds the result screen for a question set: a scrolling column with a score header, a
 * brand-coloured section label and the caller's answer content, wrapped either in a Card or in a
 * plain Column. NextChapterContainer can be placed around either wrapper to pin a full-width "next
 * chapter" button to the bottom edge. The result wrappers leave bottom space equal to that button
 * strip, so the same showNextChapterButton value should be passed to both layers.
 */
package com.iflytek.elst.library_compose.questionsets.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.ui.BrandButton

@Composable
fun NextChapterContainer(
    modifier: Modifier = Modifier,
    showNextChapterButton: Boolean = true,
    onNextChapterClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Box stacks its children, so content is drawn first and the button strip is drawn over it
    // instead of being laid out below it.
    Box(modifier = modifier) {
        content()
        if (showNextChapterButton) {
            // The strip is filled with the theme background so content scrolling underneath is
            // hidden, not seen through the button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(NextButtonDefaults.backgroundHeight)
                    .background(ElstTheme.colors.uiBackground)
                    .align(Alignment.BottomCenter)
            ) {
                // RoundedCornerShape(50) takes a percentage, so 50 rounds each end fully into a
                // pill shape whatever the button height.
                BrandButton(
                    modifier = Modifier
                        .height(NextButtonDefaults.height)
                        .fillMaxWidth()
                        .padding(horizontal = ElstTheme.specs.padding, vertical = 0.dp)
                        .align(Alignment.Center), onClick = onNextChapterClick, shape = RoundedCornerShape(50)
                ) {
                    Text(text = stringResource(id = R.string.bus_str_next_chapter))
                }
            }
        }
    }
}


@Composable
fun ResultContainer(
    modifier: Modifier = Modifier,
    score: ResultScore,
    feedback: Boolean = false,
    showNextChapterButton: Boolean = true,
    answerCount: Int = 0,
    content: @Composable () -> Unit
) {
    // The scroll modifier is on the outer column, so the header and label scroll together with the
    // answers instead of staying fixed.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ElstTheme.specs.padding, vertical = 0.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The score, feedback and answerCount arguments are positional after the modifier, so
        // their order must match the header's parameter list.
        QuestionSetsResultHeader(
            modifier = Modifier.padding(
                top = ElstTheme.specs.padding,
                bottom = ElstTheme.specs.paddingTiny
            ), score, feedback, answerCount
        )
        LeftMarkText()
        // Bottom padding is the strip height plus 10.dp when the button is shown, and only 10.dp
        // otherwise, so the last answer can scroll clear of the overlaid strip.
        Card(
            Modifier
                .padding(
                    top = ElstTheme.specs.paddingTiny,
                    bottom = if (showNextChapterButton) NextButtonDefaults.backgroundHeight + 10.dp else 10.dp
                )
                .fillMaxWidth(),
            elevation = ElstTheme.specs.paddingTiny
        ) {
            // The Card elevation reuses the theme's tiny padding value as its shadow depth.
            content()
        }
    }
}

@Composable
fun ResultWithoutCardContainer(
    modifier: Modifier = Modifier,
    score: ResultScore,
    feedback: Boolean = false,
    showNextChapterButton: Boolean = true,
    answerCount: Int = 0,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ElstTheme.specs.padding, vertical = 0.dp)
            .verticalScroll(rememberScrollState())
    ) {
        QuestionSetsResultHeader(
            modifier = Modifier.padding(
                top = ElstTheme.specs.padding,
                bottom = ElstTheme.specs.paddingTiny
            ), score, feedback, answerCount
        )
        LeftMarkText()
        // A plain Column in place of the Card keeps the same spacing rules, including the extra
        // bottom gap for the button strip, but draws no card surface or shadow.
        Column(
            Modifier
                .padding(
                    top = ElstTheme.specs.paddingTiny,
                    bottom = if (showNextChapterButton) NextButtonDefaults.backgroundHeight + 10.dp else 10.dp
                )
                .fillMaxWidth()
        ) {
            content()
        }
    }
}

@Composable
fun LeftMarkText() {
    // 左侧标题
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 3.dp by 11.dp bar in the brand colour, centred vertically against the label text by
        // the Row alignment.
        Spacer(
            modifier = Modifier
                .width(3.dp)
                .background(ElstTheme.colors.brand)
                .height(11.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.bus_str_question_answer),
            style = MaterialTheme.typography.subtitle2
                .copy(color = ElstTheme.colors.brand)
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xF5F5F5)
@Composable
fun ResultContainerPreview() {
    ElstTheme {
    }
}
