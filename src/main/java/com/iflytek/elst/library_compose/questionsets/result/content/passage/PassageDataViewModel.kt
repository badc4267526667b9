/*
 * Exposes passage result data to the UI as a StateFlow that starts as Loading and then mirrors the
 * observer's flow. Actions passed to submitAction go through a shared flow that is collected in
 * init, and each Load action calls the observer with its params, which produces the next values in
 * that flow.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.base.exts.stateInDefault
import com.iflytek.elst.library_compose.base.models.Async
import com.iflytek.elst.library_compose.base.models.Loading
import com.iflytek.library_base.activity.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PassageDataViewModel(
    private val passageObserver: ObserverPassageDetail = ObserverPassageDetail(),

):BaseViewModel(){
    // region 1.初始对象和值
    val state: StateFlow<Async<ComposeCommonPassageResultEntity>> = passageObserver.flow.stateInDefault(
        viewModelScope, Loading()
    )
    /**
     * This flow has no replay or buffer, so an action emitted while nothing collects is dropped,
     * and while the collector is active, emit suspends until the collector takes the action.
     */
    private val pendingActions = MutableSharedFlow<PassageResultAction>()
    init {
        viewModelScope.launch {
            // Actions are handled one at a time, in the order they are emitted.
            pendingActions.collect { action ->
                when (action) {
                    is PassageResultAction.Load    -> {
                        // 用请求参数触发数据加载
                        passageObserver.invoke(action.params)

                    }

                }
            }
        }
    }

    fun submitAction(action: PassageResultAction){
        Timber.i("submitAction")
        // Emitting in a new coroutine lets code that cannot suspend call submitAction.
        viewModelScope.launch {
            pendingActions.emit(action)
        }
    }
}
