/*
 * Supplier that returns the very fragment it was constructed with.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
