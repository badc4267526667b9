/*
 * String property delegate that, after every assignment, pushes the new value into the
 * controller's sample answer view through setContent.
 */
package com.iflytek.library_business.card.eikenspeaking

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SampleAnswerObservable(initialValue: String, private val controller: AbsCommonEikenSpeakingController) :
        ObservableProperty<String>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        controller.mBinding.busReadingChipSampleAnswerView.setContent(newValue)
    }
}
