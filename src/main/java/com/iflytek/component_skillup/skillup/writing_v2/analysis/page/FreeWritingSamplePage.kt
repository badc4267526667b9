/*
 * Shows the sample essay inside the same white, rounded, shadowed card that the summary page uses,
 * with the AI-generated label aligned to the right at the top. The sample is shown as given, with
 * no empty check.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingAIGeneratedLabel

@Composable
fun FreeWritingSamplePage(
    sample: String,
    modifier: Modifier = Modifier
) {
    // The modifier order matches the summary card: an outer 12 dp vertical margin, then a shadow
    // and a background that share one 8 dp rounded shape.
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
        // A single 16 dp padding applies on all sides, and the text is 14 sp, one step larger than
        // the 13 sp section text of the summary page.
        Text(
            text = sample,
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.common_title),
            fontSize = 14.sp
        )
    }
}
