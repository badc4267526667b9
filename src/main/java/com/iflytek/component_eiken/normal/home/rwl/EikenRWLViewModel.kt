/*
 * Holds shared state for the RWL practice screens: a title, right-button settings and busy flags
 * as live data, plus one-shot quit and processing-end signals wrapped in Event.
 */
package com.iflytek.component_eiken.normal.home.rwl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.iflytek.library_common.msg.Event

class EikenRWLViewModel(private val repository: EikenRWLRepository) : ViewModel() {

    var title: String = ""

    val showRightButton = MutableLiveData<RightButtonEvent>()

    val isBeginProcessing = MutableLiveData<Boolean>()

    val isInRecordingOrPlaying = MutableLiveData<Boolean>()

    //            退出事件发送
    val quitAction = MutableLiveData<Event<Unit>>()

    val processingEnd = MutableLiveData<Event<Unit>>()
}
