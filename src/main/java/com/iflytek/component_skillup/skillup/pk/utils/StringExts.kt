/*
 * Turns a nullable points value and a result status into a localized tip string.
 */
package com.iflytek.component_skillup.skillup.pk.utils

import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.toStringCompat

fun Int?.toResultTip(resultStatus: Int): String =
    when (resultStatus) {
        // Only statuses 0 and 1 format the points into the tip.
        0, 1 -> String.format(R.string.su_str_get_points.toStringCompat, this)
        else -> R.string.su_str_try_again.toStringCompat
    }
