/*
 * Property delegate that, after each assignment of the Boolean, tells the fragment to allow
 * sliding only when the new value is false.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CanSlidingObservable(
    initialValue: Boolean,
    private val fragment: AbsCommonWordSentenceSpeakingCardFragment
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        fragment.canSliding(!newValue)
    }

}
