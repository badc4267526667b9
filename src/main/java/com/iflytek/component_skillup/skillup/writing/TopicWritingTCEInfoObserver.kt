/*
 * Turns the outcome of a TopicWritingTCEData request into a DataPackaging value posted to the
 * given LiveData: the payload on success, error code 1 on failure.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingTCEData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class TopicWritingTCEInfoObserver(private val liveData: MutableLiveData<DataPackaging<TopicWritingTCEData>>) : BaseObserver<TopicWritingTCEData>() {
    override fun onSuccess(data: BaseResponse<TopicWritingTCEData>) {
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        // A null exception message is sent as the text "null".
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
