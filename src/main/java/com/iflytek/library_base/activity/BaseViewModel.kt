/*
 * Base ViewModel that holds the soft keyboard's visibility for observers.
 */
package com.iflytek.library_base.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *Description ViewModel 基类
 */
open class BaseViewModel : ViewModel() {
    companion object {
        private const val TAG = "BaseViewModel"
    }

    /**
     * Holds no value until one is first set.
     */
    val softKeyboardVisible = MutableLiveData<Boolean>()
}
