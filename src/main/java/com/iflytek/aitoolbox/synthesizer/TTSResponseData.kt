/*
 * Groups code, message and sid with a nullable payload whose audio and spell may also be null.
 */
package com.iflytek.aitoolbox.synthesizer

data class TTSResponseData(
    var code: Int,
    var message: String,
    var sid: String,
    var data: TTSDataEntity?
) {
    data class TTSDataEntity(
        var status: Int,
        var audio: String?,
        var ced: String,
        var spell: String?
    )
}
