/*
 * Models a server reply: status code, message and a Data record describing a downloadable build.
 * All properties have defaults, so both classes can be built with no arguments.
 */
package com.iflytek.component_main.api

data class OPTServerEntity(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val buildCode: Int = 0,
        val checksumMD5: String = "",
        val downloadUrl: String = "",
        val fileSize: Int = 0,
        val id: Int = 0,
        val mustUpgrade: Int = 0,
        val name: String = "",
        val optContent: String = "",
        val optStatus: Int = 0,
        val version: String = ""
    )
}
