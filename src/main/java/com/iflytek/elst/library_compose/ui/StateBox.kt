package com.iflytek.elst.library_compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.iflytek.elst.library_compose.base.utils.noRippleClickable

/**
 * Shows the page for a load state: the loading page while loading, the error page (a tap on it
 * runs onRetry) on failure, and content with the data once it has arrived.
 */
@Composable
fun <T> StateBox(
    modifier: Modifier = Modifier,
    uiState: MultiUiState<T>,
    onRetry: () -> Unit = {},
    content: @Composable (T) -> Unit
) {
    Box(modifier = modifier) {
        when (uiState) {
            is MultiUiState.Loading -> PageLoading()
            is MultiUiState.Error -> PageError(modifier = Modifier.noRippleClickable(onRetry))
            is MultiUiState.Success -> content(uiState.data)
        }
    }
}
