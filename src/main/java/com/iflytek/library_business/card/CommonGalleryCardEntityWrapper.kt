/*
 * Puts gallery strings and optional audio metadata into the shared resource fields; resourceCode
 * and entity have no defaults, and audioList defaults to null.
 */
package com.iflytek.library_business.card

import com.iflytek.library_business.card.gallery.AudioMetadata

data class CommonGalleryCardEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: List<String>,
    var audioList: List<AudioMetadata>? = null
) : CommonBaseResourceWrapper
