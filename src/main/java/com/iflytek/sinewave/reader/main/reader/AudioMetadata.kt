/*
 * Immutable-free holder pairing a chapter with its audio Uri.
 */
package com.iflytek.sinewave.reader.main.reader

import android.net.Uri

data class AudioMetadata(var chapter: String, var uri: Uri, var fileName: String = "")
