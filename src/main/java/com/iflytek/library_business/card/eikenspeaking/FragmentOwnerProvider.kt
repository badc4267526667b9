/*
 * Function object that returns the Fragment given at construction each time it is invoked.
 */
package com.iflytek.library_business.card.eikenspeaking

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
