/*
 * Sealed UI state: loading, an error message, or successful data.
 */
package com.iflytek.elst.library_compose.ui

sealed class MultiUiState<out T> {
    class Loading<out T> : MultiUiState<T>()
    data class Error<out T>(val error: String) : MultiUiState<T>()
    data class Success<out T>(val data: T) : MultiUiState<T>()
}
