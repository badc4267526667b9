@file:JvmName("RecognizerOptionsKt")

package com.iflytek.aitoolbox.recognizer.options

/**
 * Distinct integer codes, one per recognizer type; the two values never overlap.
 */
const val RECOGNIZER_TYPE_MSC = 0x000001
const val RECOGNIZER_TYPE_WSS = 0x000002
