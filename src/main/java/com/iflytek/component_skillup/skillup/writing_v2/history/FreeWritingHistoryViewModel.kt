/*
 * Loads the free writing history list through the shared repository and exposes it as a read-only
 * state flow. The UI observes historyUiState and calls fetchFreeWritingHistoryList to fill it.
 */
package com.iflytek.component_skillup.skillup.writing_v2.history

import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingHistoryListEntity
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FreeWritingHistoryViewModel : EventViewModel() {

    private val repository: FreeWritingRepository by lazy { FreeWritingRepository.getInstance() }

    /**
     * Starts as Loading, so observers see a loading state before the first fetch completes. Only
     * this class writes to it.
     */
    private var _historyUiState =
        MutableStateFlow<MultiUiState<FreeWritingHistoryListEntity>>(MultiUiState.Loading())
    val historyUiState: StateFlow<MultiUiState<FreeWritingHistoryListEntity>> =
        _historyUiState.asStateFlow()

    fun fetchFreeWritingHistoryList() {
        // Runs the repository call off the main thread. MutableStateFlow accepts value writes from
        // any thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.fetchFreeWritingHistoryList()) {
                is KResult.Success -> {
                    _historyUiState.value = MultiUiState.Success(result.data)
                }
                is KResult.Error -> {
                    _historyUiState.value = MultiUiState.Error(result.errorMsg)
                }
                else -> {
                    // Any result that is neither a success nor an error puts the state back to
                    // Loading.
                    _historyUiState.value = MultiUiState.Loading()
                }
            }
        }

    }
}
