/*
 * Observer that packs the writing-type response into DataPackaging and posts success or failure to
 * the given LiveData.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

import com.iflytek.component_skillup.skillup.writing.freewritingtype.FreeWritingTypeData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class FreeWritingTypeDataObserver(private val liveData: MutableLiveData<DataPackaging<FreeWritingTypeData>>) :
    BaseObserver<FreeWritingTypeData>() {
    override fun onSuccess(data: BaseResponse<FreeWritingTypeData>) {
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        // The error code is fixed at 1 and the payload is null, so observers tell failures apart
        // only by message.
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
