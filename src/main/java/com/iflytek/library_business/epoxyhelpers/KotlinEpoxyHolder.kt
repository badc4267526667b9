/*
 * Gives Epoxy holders lazily resolved view properties. bindView stores the item view, and each
 * property created by bind looks up its id in that view on first read, then caches the result.
 */
package com.iflytek.library_business.epoxyhelpers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Only works on kotlin classes. Use this when your holder would only contain view bindings.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    internal lateinit var view: View

    /**
     * Reading a bound property before bindView has set view throws, because view is lateinit.
     */
    protected fun <V : View> bind(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> =
        Lazy { holder: KotlinEpoxyHolder, _ -> holder.view.findViewById<V>(id) }

    private class Lazy<out V : View>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<KotlinEpoxyHolder, V> {

        @Suppress("ObjectPropertyName")
        private object EMPTY

        /**
         * EMPTY is a sentinel that no lookup can return, so the initializer runs at most once per
         * delegate, even when findViewById returned null.
         */
        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            return value as V
        }

    }

    override fun bindView(itemView: View) {
        this.view = itemView
    }
}
