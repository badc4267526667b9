/*
 * Shared composables that show the common loading and error pages; their type fits the blocks
 * taken by loading and fail.
 */
package com.iflytek.elst.library_compose.questionsets.result.page

import androidx.compose.runtime.Composable
import com.iflytek.elst.library_compose.ui.PageError
import com.iflytek.elst.library_compose.ui.PageLoading

internal val pageLoadingContent: @Composable () -> Unit = {
    PageLoading()
}

internal val pageErrorContent: @Composable () -> Unit = {
    PageError()
}
