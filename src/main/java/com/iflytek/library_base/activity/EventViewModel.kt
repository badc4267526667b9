package com.iflytek.library_base.activity

import androidx.lifecycle.LiveData

/**
 * 数据请求型 ViewModel 基类
 */
open class EventViewModel : BaseViewModel() {

    /**
     * Builds a request LiveData (usually liveData { emit(...) }); the request runs while it is observed.
     */
    protected fun <T> launch(block: () -> LiveData<T>): LiveData<T> = block()
}
