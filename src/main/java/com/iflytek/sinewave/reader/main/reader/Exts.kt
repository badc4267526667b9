/*
 * String helpers for audio file names: a case-insensitive suffix check and stripping the
 * extension.
 */
package com.iflytek.sinewave.reader.main.reader

/**
 * 是否合法音频文件格式
 */
fun String.validAudioFormat(): Boolean {
    return endsWith("mp3", true) ||
            endsWith("ogg", true) ||
            endsWith("aac", true) ||
            endsWith("m4a", true) ||
            endsWith("flac", true) ||
            endsWith("ape", true) ||
            endsWith("wav", true)
}

/**
 * 过滤音频后缀
 */
fun String.clearAudioName(): String {
    // Keeps the text before the last dot, e.g. "song.mp3" becomes "song".
    return substring(0 until lastIndexOf("."))
}
