/*
 * Converts Kotlin Result values into MultiUiState, either once or as a StateFlow built from a Flow
 * of results. Both paths share one private mapper that calls the optional block only with a
 * non-null success value.
 */
package com.iflytek.elst.library_compose.ui

import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun <T> Result<T>.toUiState(
    block: (T) -> Unit = {}
): MultiUiState<T> {
    return toUiStateInternal(this@toUiState, block)
}

/**
 * The state starts as Loading, and the upstream is collected only while subscribers exist.
 */
fun <T> Flow<Result<T>>.kStateIn(
    scope: CoroutineScope,
    block: (T) -> Unit = {}
): StateFlow<MultiUiState<T>> = this@kStateIn.map { result ->
    // Short pause before each state is published
    delay(400)
    toUiStateInternal(result, block)
}.stateIn(
    scope,
    SharingStarted.WhileSubscribed(),
    MultiUiState.Loading()
)

private fun <T> toUiStateInternal(
    result: Result<T>,
    block: (T) -> Unit = {}
): MultiUiState<T> {
    return if (result.isSuccess) {
        // A success holding null has no value to pass on, so it falls through to Error as well.
        result.getOrNull()?.let {
            block(it)
            MultiUiState.Success(it)
        } ?: MultiUiState.Error(result.exceptionOrNull()?.message.toString())
    } else {
        MultiUiState.Error(result.exceptionOrNull()?.message.toString())
    }
}
