/*
 * Observer that wraps the history-list response in a DataPackaging and posts it to the LiveData
 * the caller owns.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class FreeWritingLogsObserver(private val liveData: MutableLiveData<DataPackaging<FreeWritingHistoryData>>) :
    BaseObserver<FreeWritingHistoryData>() {
    override fun onSuccess(data: BaseResponse<FreeWritingHistoryData>) {
        // Only the data payload of the response is kept.
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        // Failures always post code 1, and a null message becomes the text "null" through
        // toString.
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
