/*
 * Two singleton recognizer choices, MSC and WSS, each with a readable toString label, plus integer
 * constants naming the same two types.
 */
package com.iflytek.aitoolbox.recognizer.options

sealed class RecognizerOptions  {
    object RecognizerMsc : RecognizerOptions()
    object RecognizerWss : RecognizerOptions()
    override fun toString(): String {
        return when (this) {
            is RecognizerMsc ->"MSC RECOGNIZER"
            is RecognizerWss ->"WSS RECOGNIZER"
        }
    }

}

const val RECOGNIZER_TYPE_MSC = 0x000001
const val RECOGNIZER_TYPE_WSS = 0x000002
