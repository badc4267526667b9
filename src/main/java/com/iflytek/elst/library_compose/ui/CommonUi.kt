/*
 * Provides two full-screen status pages, one for loading and one for errors, that share a single
 * layout. Each is a column that fills the available space on the theme's uiBackground and centers
 * its content both ways. The column holds an image, a 20 dp gap, and a 15 sp message in the
 * theme's error color. The loading page is fixed, while the error page lets callers swap the image
 * and the message through resource ids.
 */
package com.iflytek.elst.library_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.base.utils.CoilGifImage
import com.iflytek.elst.library_compose.base.utils.CoilImage
import com.iflytek.library_business.R

/**
 * 公共 loading
 */
@Composable
fun PageLoading(modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxSize and background are chained after it, so
    // any padding the caller adds shrinks the area before the background is drawn.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = ElstTheme.colors.uiBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // resource, content description, modifier, scale, -1
        CoilGifImage(
            R.drawable.base_loading,
            null,
            Modifier.size(181.dp),
            ContentScale.FillBounds,
            -1
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = stringResource(id = R.string.base_str_loading),
            color = ElstTheme.colors.error,
            fontSize = 15.sp
        )
    }
}

/**
 * 页面错误
 */
@Composable
fun PageError(
    modifier: Modifier = Modifier,
    placeholder: Int = R.drawable.base_empty,
    msg: Int = R.string.base_str_net_error
) {

    // Both parameters are resource ids: placeholder is a drawable handed to CoilImage and msg is a
    // string id resolved by stringResource.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = ElstTheme.colors.uiBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // FillBounds stretches any placeholder to exactly 250 by 187 dp, ignoring its aspect
        // ratio.
        CoilImage(
            placeholder,
            null,
            Modifier
                .width(250.dp)
                .height(187.dp),
            ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Only the error message gets horizontal ContentPadding, which keeps wrapped text off the
        // screen edges.
        Text(
            text = stringResource(id = msg),
            modifier = Modifier.padding(horizontal = ContentPadding),
            color = ElstTheme.colors.error,
            fontSize = 15.sp
        )
    }
}

/**
 * This preview and the next are for the design tool only, and each wraps its page in ElstTheme to
 * supply the colors it reads.
 */
@Preview
@Composable
fun PageLoadingPreview() {
    ElstTheme {
        PageLoading()
    }
}

@Preview
@Composable
fun PageErrorPreview() {
    ElstTheme {
        PageError()
    }
}
