/*
 * Extensions that mirror a Boolean LiveData onto a view's selected or enabled state, or flip its
 * value. A flip has an effect only when the LiveData is a MutableLiveData holding a non-null
 * value.
 */
package com.iflytek.library_common.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun LiveData<Boolean>.reverse() {
    this.value?.also { boolean ->
        (this as? MutableLiveData<Boolean>)?.value = !boolean
    }
}

fun LiveData<Boolean>.awareViewSelect(owner: LifecycleOwner, view: View, canClickReverse: Boolean = false) {
    this.observe(owner) {
        view.isSelected = it
    }
    if (canClickReverse) {
        // A click toggles the value, and the observer above then writes the new value back to
        // isSelected.
        view.setOnClickListener {
            this.value?.also { boolean ->
                (this as? MutableLiveData<Boolean>)?.value = !boolean
            }
        }
    }
}

fun LiveData<Boolean>.awareViewEnable(owner: LifecycleOwner, view: View) {
    this.observe(owner) {
        view.isEnabled = it
        view.isClickable = it
    }
}
