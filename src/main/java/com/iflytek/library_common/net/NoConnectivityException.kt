/*
 * An IOException whose message is read from a string resource each time it is accessed.
 */
package com.iflytek.library_common.net

import com.iflytek.library_common.R
import com.iflytek.library_common.utils.getToStringCompat
import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = getToStringCompat(R.string.base_str_check_net)
}
