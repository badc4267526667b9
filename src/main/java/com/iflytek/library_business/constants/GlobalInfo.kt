/*
 * Process-wide holder for the latest resource code, written only through setResInfo.
 */
package com.iflytek.library_business.constants

object GlobalInfo {

    var recentResourceCode: String = ""
        private set

    fun setResInfo(code: String) {
        recentResourceCode = code
    }

}
