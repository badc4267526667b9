/*
 * Right-button visibility and label, hidden by default with a string resource as text.
 */
package com.iflytek.component_eiken.normal.home.rwl

import com.iflytek.component_eiken.R
import com.iflytek.library_common.utils.getToStringCompat

class RightButtonEvent(var show: Boolean = false, var text: String = R.string.bus_last_grade.getToStringCompat())
