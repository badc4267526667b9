/*
 * A Gson model of a recognition response, with code, message and sid at the top and words nested
 * under data, result and then ws.
 */
package com.iflytek.aitoolbox.recognizer

import com.google.gson.annotations.SerializedName

data class RecognizeResultEntity(
    val code: Int,
    @SerializedName("data")
    val resultData: Data?,
    val message: String,
    val sid: String
) {
    data class Data(
        val result: Result,
        val status: Int
    ) {
        data class Result(
            val bg: Int,
            val ed: Int,
            val ls: Boolean,
            val sn: Int,
            val ws: List<W>
        ) {
            /**
             * Each W holds a cw list of Cw entries, and each entry pairs an Int sc with the text
             * w.
             */
            data class W(
                val bg: Int,
                val cw: List<Cw>
            ) {
                data class Cw(
                    val sc: Int,
                    val w: String
                )
            }
        }
    }
}
