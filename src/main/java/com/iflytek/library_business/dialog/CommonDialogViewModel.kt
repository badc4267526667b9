/*
 * Shares LiveData between the evaluating dialog and the code that drives it. One field carries the
 * EvaluatingDialogContentEntity to show, and the other carries a dismiss signal as Event<Unit>.
 * Both getters return the mutable objects, so any holder can post values.
 */
package com.iflytek.library_business.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.iflytek.library_common.msg.Event
import kotlin.Unit

class CommonDialogViewModel : ViewModel() {

    private val evaluatingDialogContent = MutableLiveData<EvaluatingDialogContentEntity>()
    private val evaluatingDialogDismiss = MutableLiveData<Event<Unit>>()

    fun getEvaluatingDialogContent(): MutableLiveData<EvaluatingDialogContentEntity> = evaluatingDialogContent

    fun getEvaluatingDialogDismiss(): MutableLiveData<Event<Unit>> = evaluatingDialogDismiss
}
