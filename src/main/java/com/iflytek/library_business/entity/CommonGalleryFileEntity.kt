/*
 * Holds a gallery's audio clips and typed picture items; either list may be null.
 */
package com.iflytek.library_business.entity

data class CommonGalleryFileEntity(
    val audios: List<Audio>?,
    val items: List<Item>?
) {
    data class Audio(
        val file: String?,
        val title: String?
    )

    data class Item(
        val picture: String?,
        val type: String?
    )
}
