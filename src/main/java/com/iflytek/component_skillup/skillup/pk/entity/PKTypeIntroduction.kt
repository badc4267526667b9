/*
 * Pairs an image string with content text; neither may be null.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKTypeIntroduction(
    val image: String,
    val content: String
)
