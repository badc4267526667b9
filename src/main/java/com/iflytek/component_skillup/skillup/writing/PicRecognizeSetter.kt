/*
 * Posts each non-null recognition result to the given LiveData, while null input is ignored, not
 * posted.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

internal class PicRecognizeSetter(
    private val liveData: MutableLiveData<PicRecognizeData>
) :
    (PicRecognizeData?) -> Unit {
    override fun invoke(data: PicRecognizeData?) {
        data?.let { liveData.postValue(it) }
    }
}
