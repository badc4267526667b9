/*
 * Function object that posts null to the picture-recognition LiveData on any error, ignoring the
 * throwable.
 */
package com.iflytek.component_skillup.skillup.writing

import androidx.lifecycle.MutableLiveData

internal class PicRecognizeErrorHandler(
    private val liveData: MutableLiveData<PicRecognizeData>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        liveData.postValue(null)
    }
}
