/*
 * Delivers the outcome of a WritingLogData request to the given LiveData through postValue.
 * Success posts DataPackaging.success with the response data, and failure posts
 * DataPackaging.error with code 1 and the exception message.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.WritingLogData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class WritingLogDataObserver(private val liveData: MutableLiveData<DataPackaging<WritingLogData>>) : BaseObserver<WritingLogData>() {
    override fun onSuccess(data: BaseResponse<WritingLogData>) {
        // Posting from any thread is allowed, and rapid posts may collapse to the latest value.
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
