/*
 * Function object that turns any error into a null posted to the engine-result LiveData.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingEngineResultData

internal class EngineResultErrorHandler(
    private val liveData: MutableLiveData<FreeWritingEngineResultData>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // The throwable is discarded; observers see only null.
        liveData.postValue(null)
    }
}
