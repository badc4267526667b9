/*
 * Supplies a ViewModelStore lazily by calling the owner producer on each invocation and returning
 * that owner's current store.
 */
package com.iflytek.library_business.card.eikenspeaking

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
