/*
 * Provides a reusable screen frame in Compose: an optional blue title bar stacked over
 * caller-supplied content that fills the remaining space. ElstScaffold wraps everything in
 * window-inset support and the app theme, then hands its arguments to ElstScaffoldContent, which
 * lays out the column and, when asked, draws ElstTopBar. The top bar is a row of a back button, a
 * centre area holding either custom content or a one-line title, and a right button that shows a
 * title or an icon. ElstTopBar is public, so screens can also place it on its own without the
 * scaffold.
 */
package com.iflytek.elst.library_compose.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.insets.ProvideWindowInsets
import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.theme.DodgerBlue
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.ui.debounceClickable

/**
 * 通用界面脚手架
 */
@Composable
fun ElstScaffold(
    showTopBar: Boolean = true,
    title: String = "",
    centerContent: @Composable (() -> Unit)? = null,
    clickDebounce: Boolean = false,
    onLeftClick: () -> Unit = {},
    rightTitle: String = "",
    rightIcon: Int? = null,
    onRightClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // ElstScaffoldContent is called inside ElstTheme, so its ElstTheme.colors lookup happens
    // within the theme set up here.
    ProvideWindowInsets {
        ElstTheme {
            // Arguments are passed by position in the private function's order, which differs from
            // this one's (onLeftClick comes before title); title and rightTitle are both String,
            // so swapping them would still compile.
            ElstScaffoldContent(
                showTopBar,
                onLeftClick,
                title,
                clickDebounce,
                centerContent,
                rightTitle,
                rightIcon,
                onRightClick,
                content
            )
        }
    }
}

/**
 * The top bar, when shown, above the content, which takes the rest of the height.
 */
@Composable
private fun ElstScaffoldContent(
    showTopBar: Boolean,
    onLeftClick: () -> Unit,
    title: String,
    clickDebounce: Boolean,
    centerContent: @Composable (() -> Unit)?,
    rightTitle: String,
    rightIcon: Int?,
    onRightClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Fills the whole space given to the scaffold and paints the theme background behind both the
    // bar and the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ElstTheme.colors.uiBackground)
    ) {
        // With showTopBar false no bar is composed at all, so the content starts at the top edge.
        if (showTopBar) {
            ElstTopBar(
                Modifier.fillMaxWidth(),
                onLeftClick,
                title,
                clickDebounce,
                centerContent,
                rightTitle,
                rightIcon,
                onRightClick
            )
        }
        // weight(1f) gives the content box whatever height the bar leaves, which is all of it when
        // the bar is hidden.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            content()
        }
    }
}

/**
 * 顶栏
 */
@Composable
fun ElstTopBar(
    modifier: Modifier = Modifier,
    onLeftClick: () -> Unit,
    title: String,
    clickDebounce: Boolean = false,
    centerContent: @Composable (() -> Unit)? = null,
    rightTitle: String = "",
    rightIcon: Int? = null,
    onRightClick: () -> Unit = {}
) {
    // Callers supply width through modifier, as the scaffold does with fillMaxWidth; this chain
    // adds the 45dp height and the blue background.
    Row(
        modifier = modifier
            .height(45.dp)
            .background(DodgerBlue),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val leftInterval = if (clickDebounce) 0L else 800L
        Box(
            modifier = Modifier
                .size(88.dp)
                .debounceClickable(
                    nonRipple = true,
                    debounceInterval = leftInterval,
                    onClick = onLeftClick
                ),
        ) {
            // The padding sits inside the 32dp size, so the arrow is drawn in 24dp of width, 8dp
            // in from the left edge of the tap area.
            Icon(
                painter = painterResource(id = R.drawable.base_return),
                contentDescription = "return",
                modifier = Modifier
                    .size(32.dp)
                    .padding(start = 8.dp)
                    .align(Alignment.CenterStart),
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.width(5.dp))
        // Takes the width left after the two 88dp side boxes and two 5dp spacers: on a 360dp bar
        // that is 360 - 186 = 174dp, and a longer title is cut with an ellipsis on one line.
        Box(
            modifier = Modifier
                .wrapContentWidth(Alignment.CenterHorizontally)
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // A non-null centerContent replaces the title entirely, even when it draws nothing, as
            // the preview below does.
            if (centerContent != null) {
                centerContent()
            } else {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
        Spacer(modifier = Modifier.width(5.dp))
        val rightInterval = if (clickDebounce) 0L else 800L
        // the right button only reacts when it shows a title or an icon
        val rightClickable = rightTitle.isNotBlank() || rightIcon != null
        // fillMaxHeight makes the right tap area as tall as the 45dp bar and 88dp wide, matching
        // the left box so the centre area stays centred.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(88.dp)
                .debounceClickable(
                    nonRipple = true,
                    enabled = rightClickable,
                    debounceInterval = rightInterval,
                    onClick = onRightClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // When both rightTitle and rightIcon are given, only the title is shown; the icon is
            // used only when the title is blank.
            if (rightTitle.isNotBlank()) {
                // A title longer than the 88dp box wraps onto a second line ("Earlier history").
                Text(
                    text = rightTitle,
                    style = MaterialTheme.typography.subtitle2.copy(color = Color.White, lineHeight = 16.sp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            } else if (rightIcon != null) {
                // rightIcon is a drawable resource id, loaded with painterResource and tinted
                // white at 25dp.
                Icon(
                    painter = painterResource(id = rightIcon),
                    contentDescription = "right icon",
                    modifier = Modifier.size(25.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Shows the bar with an empty centre, so the "测试" title is hidden, and a right icon with a blank
 * title, which is enough to make the right button clickable.
 */
@Preview
@Composable
fun ElstTopBarPreview() {
    ElstTopBar(
        onLeftClick = {},
        title = "测试",
        centerContent = {},
        rightTitle = "",
        rightIcon = R.drawable.bus_ic_region
    )
}
