/*
 * Property delegate that, after every assignment, even one that keeps the same value, calls the
 * fragment's canSliding with the negated new value.
 */
package com.iflytek.library_business.card.speaking

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CanSlidingObservable(
    initialValue: Boolean,
    private val fragment: AbsCommonSpeakingCardFragment
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        fragment.canSliding(!newValue)
    }
}
