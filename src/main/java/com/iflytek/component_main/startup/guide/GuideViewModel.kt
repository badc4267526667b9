/*
 * Exposes two one-shot Unit events through read-only LiveData, plus two flags that any holder can
 * set directly.
 */
package com.iflytek.component_main.startup.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GuideViewModel : ViewModel() {

    private val _nextEventLiveData = MutableLiveData<Unit>()
    val nextEventLiveData: LiveData<Unit> = _nextEventLiveData

    private val _guideFinishedLiveData = MutableLiveData<Unit>()
    val guideFinishedLiveData: LiveData<Unit> = _guideFinishedLiveData

    val nextBtnEnable = MutableLiveData<Boolean>()

    /* 是否接近最后一页 */
    val approachLastPage = MutableLiveData<Boolean>()

    /**
     * postValue delivers later on the main thread, and several posts made before delivery collapse
     * into one event.
     */
    fun nextEvent() {
        _nextEventLiveData.postValue(Unit)
    }

    fun guideFinished() {
        _guideFinishedLiveData.postValue(Unit)
    }

}
