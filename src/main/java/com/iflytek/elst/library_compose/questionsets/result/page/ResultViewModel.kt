/*
 * Holds the result page's display state in a state flow that starts as Uninitialized; loading,
 * success and error each replace it with one ResultPageConfig value.
 */
package com.iflytek.elst.library_compose.questionsets.result.page

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 结果页面的ViewModel
 */
class ResultViewModel: ViewModel() {

    private val _uiConfig = MutableStateFlow<ResultPageConfig>(ResultPageConfig.Uninitialized)
    /**
     * Exposed as a read-only Flow, so only these three methods can change the state.
     */
    val config: Flow<ResultPageConfig> = _uiConfig

    fun loading() {
        _uiConfig.value = ResultPageConfig.Loading
    }

    fun success() {
        _uiConfig.value = ResultPageConfig.SuccessMark
    }

    fun error() {
        _uiConfig.value = ResultPageConfig.Fail
    }
}
