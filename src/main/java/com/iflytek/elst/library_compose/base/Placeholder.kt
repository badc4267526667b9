/*
 * Draws a full-screen placeholder for a page that is not in the Success state, with an image
 * stacked above a centered message. The status drives everything: Loading swaps in the built-in
 * loading image and text, and any other non-success state shows the caller's image and message.
 * Taps reach the caller only in the Error state.
 */
package com.iflytek.elst.library_compose.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.base.utils.CoilImage
import com.iflytek.elst.library_compose.base.utils.noRippleClickable
import com.iflytek.library_common.utils.debugToast

/**
 * status has no default and must always be passed; the image and message defaults matter only
 * outside Loading, which ignores both.
 */
@Composable
fun PagePlaceholder(
    @DrawableRes placeholderImg: Int = R.drawable.base_empty,
    @StringRes placeholderMsg: Int = R.string.base_str_net_error,
    onClick: () -> Unit = {},
    status: PageStatus
) {
    //当页面状态是success时，什么都不显示。
    if (status == PageStatus.Success) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            //点击事件
            .noRippleClickable {
                // Taps in any other state do nothing, so onClick can act as a retry that runs only
                // after a failure; debugToast is called just before it.
                if (status == PageStatus.Error) {
                    debugToast("Placeholder clicked")
                    onClick()
                }
            }
        , contentAlignment = Alignment.Center//居中

    ) {

        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            // Fixed 250 by 187 dp area with Fit scaling, so any image is scaled to fit inside
            // without cropping and keeps its aspect ratio.
            CoilImage(
                if (status == PageStatus.Loading) R.drawable.base_loading else placeholderImg,
                modifier = Modifier
                    .width(250.dp)
                    .height(187.dp),
                contentDescription = "Error placeholder",
                contentScale = ContentScale.Fit,
            )

            // The text always uses the theme's error color, even while loading.
            Text(
                text = stringResource(
                    if (status == PageStatus.Loading) R.string.base_str_loading
                    else placeholderMsg
                ),
                modifier = Modifier.padding(14.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.error)


            )
        }

    }
}
