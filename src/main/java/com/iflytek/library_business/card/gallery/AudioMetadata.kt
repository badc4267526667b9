/*
 * Holds one playable item: its chapter title, content Uri and file name.
 */
package com.iflytek.library_business.card.gallery

import android.net.Uri

data class AudioMetadata(var chapter: String, var uri: Uri, var fileName: String = "")
