/*
 * Int property delegate that calls the controller's indexChange after every assignment, even when
 * the new value equals the old one.
 */
package com.iflytek.library_business.card.eikenspeaking

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class IndexObservable(initialValue: Int, private val controller: AbsCommonEikenSpeakingController) :
        ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        controller.indexChange()
    }
}
