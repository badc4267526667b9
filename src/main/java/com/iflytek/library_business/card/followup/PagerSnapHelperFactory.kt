/*
 * Supplier that builds a new PagerSnapHelper on each call.
 */
package com.iflytek.library_business.card.followup

import androidx.recyclerview.widget.PagerSnapHelper

internal object PagerSnapHelperFactory : () -> PagerSnapHelper {
    override fun invoke(): PagerSnapHelper = PagerSnapHelper()
}
