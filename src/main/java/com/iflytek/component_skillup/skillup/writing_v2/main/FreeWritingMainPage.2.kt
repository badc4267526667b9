package com.iflytek.component_skillup.skillup.writing_v2.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt

import com.iflytek.component_skillup.R
import com.iflytek.elst.library_compose.base.theme.TTUDDigikyoSansFamily
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.elst.library_compose.ui.ELSTIcon

@Composable
fun FreeWritingTopicLabel(
    modifier: Modifier = Modifier
) {
    // With no start or end given, linearGradient runs from the top-left corner to the bottom-right
    // corner.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color("#4da8ff".toColorInt()),
                        Color("#4098fe".toColorInt()),
                    )
                ),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 8.dp, vertical = 3.dp)
    ) {
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.Center),
            text = stringResource(R.string.bus_topic),
            color = colorResource(R.color.common_white),
            fontSize = 14.sp,
        )
    }
}

/**
 * 自由写作 - 话题
 */
@Composable
fun FreeWritingTopic(
    topic: String,
    modifier: Modifier = Modifier,
    needLabel: Boolean = true,
    ocrUsageRemain: Int = 0,
) {
    // verticalScroll needs a bounded height, so this column cannot sit inside another vertical
    // scroller that gives unbounded height. The remaining-count line scrolls along with the topic.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The string resource must contain one integer placeholder. It is formatted with the
        // default locale.
        Text(
            String.format(stringResource(R.string.su_str_remaining_times), ocrUsageRemain),
            color = colorResource(R.color.common_title),
            fontSize = 15.sp,
        )
        Spacer(Modifier.height(12.dp))
        // When needLabel is false, the label and its spacer are both skipped, so the topic sits 12
        // dp below the count.
        if (needLabel) {
            FreeWritingTopicLabel()
            Spacer(Modifier.height(12.dp))
        }
        HtmlText(
            Modifier.fillMaxWidth(),
            topic,
            color = colorResource(R.color.common_title),
            fontSize = 15.sp,
            fontFamily = TTUDDigikyoSansFamily
        )
    }
}

/**
 * 自由写作 - 话题切换按钮
 */
@Composable
fun FreeWritingChangeButton(
    modifier: Modifier = Modifier,
    isArrowUp: Boolean = false,
    iconClick: () -> Unit = {},
) {
    // The 32 dp white strip holds a 24 dp tab pinned to its top or bottom edge, which leaves an 8
    // dp white gap on the other side.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(32.dp)
        .background(colorResource(R.color.common_white))) {
        // Only the down-arrow drawable is used; the up arrow is that same icon turned 180 degrees
        // by rotate. Because rotate comes after background, the tab shape does not turn, so the
        // rounded corners are swapped explicitly: the up tab is rounded at the bottom, the down
        // tab at the top.
        ELSTIcon(
            modifier = Modifier
                .size(100.dp, 24.dp)
                .background(
                    color = colorResource(R.color.common_theme),
                    shape = RoundedCornerShape(
                        topStart = if (isArrowUp) 0.dp else 5.dp, topEnd = if (isArrowUp) 0.dp else 5.dp,
                        bottomStart = if (isArrowUp) 5.dp else 0.dp, bottomEnd = if (isArrowUp) 5.dp else 0.dp
                    ),

                )
                .padding(vertical = 5.dp)
                .rotate(if (isArrowUp) 180f else 0f)
                .align(if (isArrowUp) Alignment.TopCenter else Alignment.BottomCenter)
                .composed {
                    // Ignores clicks that arrive within 400 ms of the last accepted one
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    // clickable comes after padding, so taps register only inside the padded area,
                    // not on the 5 dp strips above and below. composed gives each use its own
                    // lastClickTime, and since that starts at 0 the first tap always goes through.
                    // indication = null means no ripple is shown.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime >= 400L) {
                            lastClickTime = currentTimeMillis
                            iconClick()
                        }
                    }
                },
            res = R.drawable.su_iv_array_down
        )
    }
}

/**
 * 自由写作 - Ai生成标签
 */
@Composable
fun FreeWritingAIGeneratedLabel(
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier
            .background(
                color = colorResource(R.color.common_theme),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 8.dp,
                    bottomStart = 8.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(horizontal = 16.dp, vertical = 3.dp),
        text = stringResource(R.string.su_free_writing_ai_generated),
        color = colorResource(R.color.common_white),
        fontSize = 12.sp,
    )
}

@Composable
fun FreeWritingCommonButton(
    text: String,
    modifier: Modifier
) {
    // A 999 dp corner radius caps both ends as semicircles at any realistic height, giving a pill
    // shape. The width comes from the caller's modifier.
    Text(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color("#54ABFF".toColorInt()),
                        Color("#4195FE".toColorInt()),
                    )
                ),
                shape = RoundedCornerShape(999.dp),

                )
            .padding(vertical = 12.dp),
        text = text,
        color = colorResource(R.color.common_white),
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
