/*
 * Extension properties that read calendar fields from a Date, using the default time zone and
 * locale.
 */
package com.iflytek.elst.component_point.utils

import java.util.Calendar
import java.util.Date

val Date.cYear :Int get() {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.YEAR)
}

val Date.cMonth :Int get() {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar counts months from 0, so adding 1 makes January read as 1 instead of 0.
    return calendar.get(Calendar.MONTH) + 1
}
