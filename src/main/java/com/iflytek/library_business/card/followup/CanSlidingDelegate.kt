/*
 * Property delegate that passes the inverse to the fragment after every assignment. For example,
 * assigning true calls canSliding(false).
 */
package com.iflytek.library_business.card.followup

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CanSlidingDelegate(
    initialValue: Boolean,
    private val fragment: AbsCommonFollowupCardFragment
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        fragment.canSliding(!newValue)
    }
}
