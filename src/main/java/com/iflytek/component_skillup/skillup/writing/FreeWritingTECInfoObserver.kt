/*
 * Observer that posts the TCE data response, or an error, to the caller's LiveData as
 * DataPackaging.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingTCEData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class FreeWritingTECInfoObserver(private val liveData: MutableLiveData<DataPackaging<TopicWritingTCEData>>) :
    BaseObserver<TopicWritingTCEData>() {
    override fun onSuccess(data: BaseResponse<TopicWritingTCEData>) {
        // postValue lets this run off the main thread, and quick repeated posts may deliver only
        // the latest.
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
