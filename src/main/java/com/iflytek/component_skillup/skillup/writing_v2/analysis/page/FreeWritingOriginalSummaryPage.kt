/*
 * Renders the written analysis as one white card with rounded corners and a light shadow, topped
 * by a right-aligned AI-generated label. Five optional fields of the analysis, overall first and
 * grammar last, each go with their own summary type to a shared helper. The helper draws nothing
 * when the text is null or empty, so a missing section leaves no gap.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingSummaryType
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingAIGeneratedLabel
import com.iflytek.component_skillup.skillup.writing_v2.main.page.FreeWritingSummaryItem

@Composable
fun FreeWritingOriginalSummaryPage(
    analysis: FreeWritingAnalysisEntity.Analysis,
    modifier: Modifier = Modifier
) {
    // Padding comes before the shadow and background, so the 12 dp top and bottom margin stays
    // outside the card; the shadow and the background share one 8 dp rounded shape.
    Column(
        modifier = modifier
            .padding(vertical = 12.dp)
            .fillMaxSize()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                colorResource(R.color.common_white),
                RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FreeWritingAIGeneratedLabel(
            modifier = Modifier.align(Alignment.End)
        )

        // This inner column gives the text 16 dp of side and bottom padding, while the label above
        // stays at the card edge.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Sections appear on screen in this call order, which the entity's field order does
            // not set.
            FreeWritingAnalysisContent(analysis.overall, FreeWritingSummaryType.TOTAL)

            FreeWritingAnalysisContent(analysis.contents, FreeWritingSummaryType.CONTENT)

            FreeWritingAnalysisContent(analysis.structure, FreeWritingSummaryType.STRUCTURE)

            FreeWritingAnalysisContent(analysis.vocabulary, FreeWritingSummaryType.VOCABULARY)

            FreeWritingAnalysisContent(analysis.grammar, FreeWritingSummaryType.GRAMMAR)
        }
    }
}

@Composable
fun FreeWritingAnalysisContent(
    content: String?,
    type: FreeWritingSummaryType
) {
    // The 12 dp spacer sits inside this check, so a skipped section adds no space; with only
    // overall and grammar set, exactly two spaced blocks appear.
    if (!content.isNullOrEmpty()) {
        Spacer(Modifier.height(12.dp))

        FreeWritingSummaryItem(
            type = type
        )

        Text(
            text = content,
            color = colorResource(R.color.common_title),
            fontSize = 13.sp
        )
    }
}
