/*
 * Observer that posts the resource history response to the given LiveData, wrapped as a
 * DataPackaging success or error.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingResourceHistoryData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class TopicWritingResourceHistoryObserver(private val liveData: MutableLiveData<DataPackaging<TopicWritingResourceHistoryData>>) :
    BaseObserver<TopicWritingResourceHistoryData>() {
    override fun onSuccess(data: BaseResponse<TopicWritingResourceHistoryData>) {
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        // The exception's message becomes the error text, while code 1 and a null payload are
        // fixed for all failures.
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
