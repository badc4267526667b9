package com.iflytek.library_base.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

/**
 * 数据请求型 ViewModel 基类
 */
open class EventViewModel : BaseViewModel() {

    val loadTrigger = MutableLiveData<Boolean>()

    /**
     * Builds a request LiveData (usually liveData { emit(...) }); the request runs again on each load() while it is observed.
     */
    protected fun <T> launch(block: () -> LiveData<T>): LiveData<T> = loadTrigger.switchMap { block() }

    open fun load() {
        loadTrigger.postValue(true)
    }
}
