/*
 * Turns Load actions into calls on the question-answer observer and exposes the observer's flow as
 * a state that starts at Loading. Actions travel through a shared flow whose collector runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.base.exts.stateInDefault
import com.iflytek.elst.library_compose.base.models.Async
import com.iflytek.elst.library_compose.base.models.Loading
import com.iflytek.library_base.activity.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QuestionAnswerDataViewModel constructor(
    private val questionAnswerObserver: ObserverQuestionAnswerDetail = ObserverQuestionAnswerDetail(),
) : BaseViewModel() {

    val state: StateFlow<Async<ComposeCommonQuestionAnswerResultEntity>> =
        questionAnswerObserver.flow.stateInDefault(
            viewModelScope,
            Loading()
        )

    /**
     * Created with no replay or buffer, so an action is not kept for a collector that subscribes
     * later.
     */
    private val pendingActions: MutableSharedFlow<QuestionAnswerResultAction> = MutableSharedFlow()

    init {
        // -- 执行的 -- 观察者 -- 和action流 从属于ViewModel同生命周期
        viewModelScope.launch {
            pendingActions.collect { action ->
                when (action) {
                    is QuestionAnswerResultAction.Load -> questionAnswerObserver(action.params)
                }
            }
        }
    }

    fun submitAction(action: QuestionAnswerResultAction) {
        // Emitting inside a new coroutine lets callers submit without being suspend functions.
        viewModelScope.launch {
            pendingActions.emit(action)
        }
    }
}
