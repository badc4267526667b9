/*
 * Turns actions into loads for the listening result screen and exposes the outcome as a StateFlow.
 * submitAction emits into a shared flow, the collector started in init reacts to each action, and
 * a Load invokes the observer, whose flow feeds state. state holds Loading until that flow
 * produces a value.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.base.exts.stateInDefault
import com.iflytek.elst.library_compose.base.models.Async
import com.iflytek.elst.library_compose.base.models.Loading
import com.iflytek.library_base.activity.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ListeningDataViewModel(
    private val listeningObserver: ObserverListeningDetail = ObserverListeningDetail(),
) : BaseViewModel() {
    /**
     * UI state
     */
    val state: StateFlow<Async<ComposeCommonListeningResultEntity>> =
        listeningObserver.flow.stateInDefault(viewModelScope, Loading())

    /**
     * Input actions
     */
    private val pendingActions = MutableSharedFlow<ListeningResultAction>()


    init {
        viewModelScope.launch {
            // Actions are handled one at a time, in the order they were emitted.
            pendingActions.collect { action ->
                when (action) {
                    is ListeningResultAction.Load -> listeningObserver(action.params)
                    
                }
            }
        }
        
    }

    fun submitAction(action: ListeningResultAction) {
        // Emitting inside a coroutine lets non-suspending callers submit. Because the shared flow
        // has no buffer, emit waits while the collector is still handling an earlier action.
        viewModelScope.launch {
            pendingActions.emit(action)
        }
    }

}
