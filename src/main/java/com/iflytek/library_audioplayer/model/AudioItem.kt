/*
 * Value holder for one playable track: its id, Uri and source code.
 */
package com.iflytek.library_audioplayer.model

import android.net.Uri

data class AudioItem(var audioId: String, var audioUri: Uri, var audioSource: Int)
