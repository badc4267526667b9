/*
 * Builds the free writing screen shown before a result. A full-size Box stacks a column holding
 * the topic header, with a floating action button drawn over it in the bottom-end corner. Both the
 * header text and the flag given to FreeWritingTopic depend on whether writingTopic is blank. The
 * caller decides what the button does through onFloatingClick.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingTopic

@Composable
fun FreeWritingInitPage(writingTopic: String, ocrUsageRemain: Int, onFloatingClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // A blank topic, including one made only of spaces, shows the su_free_writing_tip
            // string and passes false as the third argument. Any other topic is shown as given and
            // passes true.
            FreeWritingTopic(
                if (writingTopic.isBlank()) stringResource(R.string.su_free_writing_tip) else writingTopic,
                Modifier.padding(top = 16.dp),
                writingTopic.isBlank().not(),
                ocrUsageRemain
            )
        }
        FloatingActionButton(
            onClick = onFloatingClick,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomEnd),
            shape = CircleShape,
            backgroundColor = colorResource(R.color.common_theme)
        ) {
            // Color.Unspecified leaves the mipmap's own colours untinted, and no content
            // description is set.
            Icon(
                painter = painterResource(id = R.mipmap.common_ai_img),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}
