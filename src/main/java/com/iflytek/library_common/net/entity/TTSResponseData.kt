/*
 * Holds a TTS reply: its code, message, sid and optional audio data.
 */
package com.iflytek.library_common.net.entity

data class TTSResponseData(var code: Int, var message: String, var sid: String, var data: TTSDataEntity?) {
    data class TTSDataEntity(var status: Int, var audio: String?, var ced: String, var spell: String?)
}
