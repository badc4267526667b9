/*
 * Function object that posts each non-null engine result into the given LiveData.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingEngineResultData

internal class EngineResultDataSetter(
    private val liveData: MutableLiveData<FreeWritingEngineResultData>
) :
    (FreeWritingEngineResultData?) -> Unit {
    override fun invoke(data: FreeWritingEngineResultData?) {
        // Null input posts nothing, so observers keep the previous value.
        data?.let { liveData.postValue(it) }
    }
}
