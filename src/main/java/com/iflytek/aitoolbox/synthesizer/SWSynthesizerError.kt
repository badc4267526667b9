/*
 * Integer error codes counting up from ERROR_UNKNOWN at zero, so ERROR_WEBSOCKET equals 5.
 */
package com.iflytek.aitoolbox.synthesizer

object SWSynthesizerError {
    val ERROR_UNKNOWN = 0
    val ERROR_APP_ID = ERROR_UNKNOWN + 1
    val ERROR_RECORDER = ERROR_UNKNOWN + 2
    val ERROR_CALLBACK = ERROR_UNKNOWN + 3
    val ERROR_SERVER = ERROR_UNKNOWN + 4
    val ERROR_WEBSOCKET = ERROR_UNKNOWN + 5
}
