/*
 * Returns the ViewModelStore of whatever the producer yields at call time; the cast throws
 * ClassCastException when that object is not a ViewModelStoreOwner.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
