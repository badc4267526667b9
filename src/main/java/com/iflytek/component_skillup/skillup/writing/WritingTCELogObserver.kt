/*
 * Posts an untyped (Any) response payload to the given LiveData as a success, or posts code 1 with
 * the exception message as an error, without checking what the payload holds.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class WritingTCELogObserver(private val liveData: MutableLiveData<DataPackaging<Any>>) : BaseObserver<Any>() {
    override fun onSuccess(data: BaseResponse<Any>) {
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
