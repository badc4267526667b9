/*
 * Turns the result of an upload call into a LiveData value, wrapping the response data as a
 * success.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class UploadWritingTCELogObserver(private val liveData: MutableLiveData<DataPackaging<Any>>) :
    BaseObserver<Any>() {
    override fun onSuccess(data: BaseResponse<Any>) {
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        // Failures use error code 1. A null exception message becomes the text "null".
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
