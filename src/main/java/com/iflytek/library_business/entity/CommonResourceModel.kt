/*
 * Describes one resource, with defaults on every field, so a bare constructor yields empty
 * strings, zeros and ListeningLevel.Short.
 */
package com.iflytek.library_business.entity

data class CommonResourceModel(
    val moduleCode: String = "",
    val resourceCode: String = "",
    val resourceIconUrl: String = "",
    val resourceId: Int = 0,
    val resourceTitle: String = "",
    val resourceType: Int = 0,
    val resourceZipUrl: String = "",
    val resourceVersion: Int = 0,
    val listeningLevel: ListeningLevel = ListeningLevel.Short
)
