/*
 * Renders a full-screen free-writing topic page: the topic and remaining OCR usage count near the
 * top, and a bottom-centered button whose icon click calls goWriting. The caller holds all state,
 * and this page only passes values down.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingChangeButton
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingTopic

@Composable
fun FreeWritingTopicPage(
    writingTopic: String,
    ocrUsageRemain: Int,
    goWriting: () -> Unit
){
    // TopStart places the topic, while the button overrides it with its own align.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        // A blank topic (empty or whitespace only) shows the tip string instead.
        FreeWritingTopic(
            topic = writingTopic.ifBlank { stringResource(R.string.su_free_writing_tip)},
            modifier = Modifier.padding(top = 16.dp),
            ocrUsageRemain = ocrUsageRemain
        )
        // Drawn after the topic, so it sits above the topic where the two overlap.
        FreeWritingChangeButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            isArrowUp = true,
            iconClick = { goWriting() }
        )
    }

}
