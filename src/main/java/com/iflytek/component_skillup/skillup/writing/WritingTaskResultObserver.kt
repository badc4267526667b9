/*
 * Forwards the result of a TopicWritingHomeworkTCEData request into the given LiveData. Success
 * posts the response's data, and failure posts DataPackaging.error with code 1, the message text
 * and no data.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingHomeworkTCEData
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.DataPackaging

class WritingTaskResultObserver(private val liveData: MutableLiveData<DataPackaging<TopicWritingHomeworkTCEData>>) : BaseObserver<TopicWritingHomeworkTCEData>() {
    override fun onSuccess(data: BaseResponse<TopicWritingHomeworkTCEData>) {
        liveData.postValue(DataPackaging.success(data.data))
    }

    override fun onFailure(e: Throwable) {
        // Only the exception message text reaches observers; the exception object itself is
        // dropped.
        liveData.postValue(DataPackaging.error(1, e.message.toString(), null))
    }
}
