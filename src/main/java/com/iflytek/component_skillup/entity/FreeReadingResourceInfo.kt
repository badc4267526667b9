/*
 * Wraps a single non-null name for a free reading resource.
 */
package com.iflytek.component_skillup.entity

data class FreeReadingResourceInfo(
    val name: String
)
