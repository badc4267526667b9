/*
 * Function object that returns the same wrapped fragment on every call.
 */
package com.iflytek.library_business.card.speaking

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke() = fragment
}
